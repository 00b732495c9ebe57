/*
 * Builds and fills one chat row. create picks a subclass from the row type, createView inflates
 * the shared row and places the subclass's content inside its frame, and bind fills the shared
 * parts before calling bindMessage. createView must run before bind, because bind uses the views
 * createView found. bindMessage reads the message field that bind sets. Rows are reused, so bind
 * sets every shared view again on each call.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.user.model.NimUserInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * One row of a chat: the time (when it follows a pause), the sender's head on the sender's side
 * and the message's own content between, in a bubble unless the kind says otherwise. A kind gives
 * its content layout (getLayoutResId), finds its views (createViewHolder) and fills them
 * (bindMessage) from message.
 */
public abstract class MsgViewHolderBase {

    /**
     * viewTypeOf returns these row types and create reads them back, so the two methods must agree
     * on the values.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_NOTICE = 1;

    protected Context context;
    protected IMMessage message;
    protected View contentView;

    private TextView timeView;
    private ImageView leftHead;
    private ImageView rightHead;
    private FrameLayout contentFrame;
    private TextView failedView;

    protected abstract int getLayoutResId();

    protected abstract void createViewHolder();

    protected abstract void bindMessage();

    /** 0 for ordinary content. */
    protected int getContentType() {
        // Any other value makes bind hide both heads, so such rows show no sender.
        return 0;
    }

    protected boolean shouldShowBubble() {
        return true;
    }

    /** Notices of the service accounts (a "data" map in the remote extension) get their own rows. */
    public static int viewTypeOf(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        // The value's type decides the row: a "data" key holding anything other than a Map still
        // gives the default row.
        return extension != null && extension.get("data") instanceof Map ? TYPE_NOTICE : TYPE_DEFAULT;
    }

    public static MsgViewHolderBase create(int viewType) {
        // Notice rows get MsgViewHolderHelper and all other rows get MsgViewHolderDefault.
        return viewType == TYPE_NOTICE ? new MsgViewHolderHelper() : new MsgViewHolderDefault();
    }

    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        View row = LayoutInflater.from(context).inflate(R.layout.item_session_message, parent, false);
        timeView = (TextView) row.findViewById(R.id.tv_msg_time);
        leftHead = (ImageView) row.findViewById(R.id.iv_head_left);
        rightHead = (ImageView) row.findViewById(R.id.iv_head_right);
        contentFrame = (FrameLayout) row.findViewById(R.id.layout_msg_content);
        failedView = (TextView) row.findViewById(R.id.tv_msg_failed);
        // The content is inflated against the frame so it gets FrameLayout.LayoutParams, which
        // bind later casts and changes. It is attached to the frame on the next line.
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), contentFrame, false);
        contentFrame.addView(contentView);
        // Runs after contentView is set, so the subclass can find its views inside it.
        createViewHolder();
        return row;
    }

    /** showTime: the row opens a new stretch of talk; sender: the cached name and head, or null. */
    public void bind(IMMessage message, boolean showTime, NimUserInfo sender) {
        this.message = message;
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeView.setText(DateUtils.formatTime(message.getTime(), "MM-dd HH:mm"));
        ImageView head = out ? rightHead : leftHead;
        // Incoming ordinary rows show the left head and outgoing ordinary rows show the right one.
        // A nonzero content type hides both heads, but the image is still loaded into the hidden
        // one.
        leftHead.setVisibility(out || getContentType() != 0 ? View.GONE : View.VISIBLE);
        rightHead.setVisibility(out && getContentType() == 0 ? View.VISIBLE : View.GONE);
        String headImg = sender == null ? null : sender.avatar;
        Map<String, Object> extension = message.getRemoteExtension();
        // When the cached user has no avatar, the headImg string from the message's remote
        // extension is used instead.
        if (TextUtils.isEmpty(headImg) && extension != null && extension.get("headImg") instanceof String) {
            headImg = (String) extension.get("headImg");
        }
        // Setting the placeholder first means a reused row never shows the previous sender's face
        // while loading or when there is no URL.
        head.setImageResource(R.drawable.icon_head_placeholder);
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_100), head,
                    ImageOptions.getHeadOptions());
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = out ? android.view.Gravity.END : android.view.Gravity.START;
        contentView.setLayoutParams(params);
        // Kinds that return false keep the background their own layout gives.
        if (shouldShowBubble()) {
            contentView.setBackgroundResource(out ? R.drawable.bg_msg_bubble_out : R.drawable.bg_msg_bubble_in);
        }
        // Only outgoing messages whose status is fail show the failed marker.
        failedView.setVisibility(out && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        // Called last, so the subclass sees the message field already set to this message.
        bindMessage();
    }
}
