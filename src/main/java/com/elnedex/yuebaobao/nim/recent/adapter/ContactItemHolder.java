/*
 * Draws one recent chat row. bind keeps the RecentContact and calls refresh. refresh reads the
 * contact's name and head image from NimSessionManager, builds the message text with the adapter's
 * listener, and fills in the time and unread count. The text comes from digest, which keeps the
 * result in ChatHelper by message id. Rows must be used with a RecentContactAdapter, since refresh
 * casts its adapter to that type.
 */
package com.elnedex.yuebaobao.nim.recent.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.user.model.NimUserInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.common.adapter.ListItemBase;
import com.elnedex.yuebaobao.nim.helper.ChatHelper;
import com.elnedex.yuebaobao.nim.recent.RecentContactListener;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A row of the recent chat list: head image, name, last message (or its digest), time and
 * unread count.
 */
public abstract class ContactItemHolder extends ListItemBase {

    protected CircleImageView headView;
    protected TextView nameView;
    protected TextView messageView;
    protected TextView timeView;
    protected TextView unreadView;
    protected RecentContact recent;

    @Override
    protected int getLayoutId() {
        return R.layout.item_recent_contact;
    }

    @Override
    protected void findViews() {
        headView = findView(R.id.iv_head);
        nameView = findView(R.id.tv_nickname);
        messageView = findView(R.id.tv_message);
        timeView = findView(R.id.tv_time);
        unreadView = findView(R.id.tv_unread);
    }

    @Override
    protected void bind(Object item) {
        recent = (RecentContact) item;
        refresh();
    }

    /** Shows the row's contact again (its message status may have changed). */
    public void refresh() {
        // There is nothing to show before bind has supplied a contact.
        if (recent == null) {
            return;
        }
        String account = recent.getContactId();
        NimUserInfo user = NimSessionManager.getInstance().findUser(account);
        nameView.setText(NimSessionManager.getInstance().getUserDisplayName(account));
        RecentContactAdapter contactAdapter = (RecentContactAdapter) adapter;
        // While the list scrolls the head image is not loaded, and the view keeps its earlier
        // picture, which on a recycled row can belong to another contact.
        if (!contactAdapter.isScrolling()) {
            ImageLoader2.display(user == null ? null : ImageUrlUtils.getThumbUrl(user.avatar, ImageSize.SIZE_100),
                    headView, ImageOptions.getHeadOptions());
        }
        String text = digest(contactAdapter.getListener());
        if (recent.getMsgStatus() == MsgStatusEnum.fail) {
            // The failed prefix is added after the cache lookup, so it is never stored in
            // ChatHelper and always follows the current status.
            text = context.getString(R.string.recent_send_failed) + text;
        }
        messageView.setText(text);
        // A time of 0 or less shows no text.
        timeView.setText(recent.getTime() > 0 ? DateUtils.getRelativeTimeSpanString(recent.getTime()) : "");
        int unread = recent.getUnreadCount();
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+" (150 does, for example), and a count of 0 hides the badge.
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    /** The digest of a custom message, its remote text, or its own text; cached per message. */
    private String digest(RecentContactListener listener) {
        String id = recent.getRecentMessageId();
        ChatHelper cache = ChatHelper.getInstance();
        // A cached text is returned even when empty, so each message's text is worked out only
        // once until ChatHelper is cleared.
        if (id != null && cache.hasDigest(id)) {
            return cache.getDigest(id);
        }
        String text = null;
        if (listener != null && recent.getAttachment() != null) {
            text = listener.getAttachmentDigest(recent.getAttachment());
        }
        // Remote content is asked for only when no attachment digest came back.
        if (TextUtils.isEmpty(text) && listener != null) {
            text = listener.getRemoteContent(recent);
        }
        if (TextUtils.isEmpty(text)) {
            text = recent.getContent();
        }
        // Never null, so the cache and the TextView get "" instead.
        if (text == null) {
            text = "";
        }
        // Without a message id nothing is cached, so the text is worked out again on every
        // refresh.
        if (id != null) {
            cache.putDigest(id, text);
        }
        return text;
    }
}
