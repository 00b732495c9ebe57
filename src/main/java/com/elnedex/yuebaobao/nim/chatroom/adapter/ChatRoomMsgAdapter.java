/*
 * Turns chat room messages into styled text rows for a RecyclerView. getItemType sends messages
 * whose attachment is a ChatRoomAttachment2 to the gift row and everything else to the normal row.
 * onCreateItemViewHolder inflates the matching layout, and bindItem dispatches to bindRedEnvelope
 * or bindNormalMessage, which build a SpannableStringBuilder from the content and the remote
 * extension map. Tapping a row reports the sender's account to the listener unless the sender is
 * the current user. Messages are appended through addMessages or addMessage, and the caller then
 * runs the matching notify method.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.SensitiveWordManager;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;
import java.util.Map;

public class ChatRoomMsgAdapter extends BaseRecyclerAdapter<ChatRoomMessage> {


    /**
     * Row types returned by getItemType and checked in onCreateItemViewHolder and bindItem; any
     * other value, including -2, gets the normal layout.
     */
    private static final int TYPE_RED = 1;
    private static final int TYPE_NORMAL = 0;

    /**
     * Used only for the sender's room member lookup in bindNormalMessage; until setRoomId is
     * called, that lookup runs with null.
     */
    private String roomId;

    public ChatRoomMsgAdapter(Context context, List<ChatRoomMessage> dataList) {
        super(context, dataList);
    }

    /**
     * Returns no ids because onCreateItemViewHolder inflates the layouts itself.
     */
    @Override
    protected int[] getLayoutResIds() {
        return new int[0];
    }

    @Override
    protected int getItemType(int position) {
        ChatRoomMessage item = getItem(position);
        // A null item gets type -2, which the other methods treat as a normal row, and
        // bindNormalMessage then returns without setting text.
        if (item == null) return -2;

        return item.getAttachment() instanceof ChatRoomAttachment2 ? TYPE_RED : TYPE_NORMAL;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        final ChatRoomMessage message = getItem(position);
        if (viewType == TYPE_RED) {
            RedEnvelopeViewHolder viewHolder = (RedEnvelopeViewHolder) holder;
            bindRedEnvelope(viewHolder, message);
        } else {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            bindNormalMessage(viewHolder, message);
        }
    }

    private void bindRedEnvelope(RedEnvelopeViewHolder holder, final ChatRoomMessage message) {
        if (message == null) return;

        // The nick stays empty when there is no remote extension, so the first span below then
        // starts at index 0. When the sender is the logged-in account, the stored nick is replaced
        // by a fixed label.
        String nick = "";
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null) {
            nick = (String) remoteExtension.get("nickName");
            if (TextUtils.equals(message.getFromAccount(), UserSession.getAccount())) {
                nick = "您";
            }
        }
        ChatRoomAttachment2 attachment = (ChatRoomAttachment2) message.getAttachment();
        String textTemplate = nick + " 打赏 " + attachment.getReceiverNick() + " " + message.getContent();

        SpannableStringBuilder builder = new SpannableStringBuilder(textTemplate);
        // This span colors the three characters right after the nick: the space and the
        // two-character verb. With nick "Ann", receiver "Bob" and content "rose", the template is
        // 15 characters long, this span covers indexes 3 to 6, and the content span below starts
        // at 15 - 4 = 11.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chat_red_package_text)), nick.length(), nick.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Counting back from the end puts the second span exactly on the content, whatever the
        // lengths of the nick and the receiver.
        int contentStartIndex = textTemplate.length() - message.getContent().length();
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chat_room_vip_update_color)), contentStartIndex, textTemplate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvChatGiftMessage.setText(builder);


        holder.mTvChatGiftMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountClickListener != null) {
                    // Clicks on the current user's own messages are not reported to the listener.
                    if (!TextUtils.equals(message.getFromAccount(), UserSession.getAccount())) {
                        accountClickListener.onAccountClick(message.getFromAccount());
                    }
                }
            }
        });
    }


    private void bindNormalMessage(NormalViewHolder holder, final ChatRoomMessage message) {
        if (message == null) return;

        Map<String, Object> remoteExtension = message.getRemoteExtension();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (remoteExtension != null) {
            // sendTextType picks the layout: "2" is the announcement style, "1" the VIP upgrade
            // line, and anything else the regular chat line.
            String type = ImageUrlUtils.parseString(remoteExtension.get("sendTextType"));
            String nick = (String) remoteExtension.get("nickName");
            ChatRoomMember roomMember = ChatRoomManager.getInstance().getChatRoomMember(roomId, message.getFromAccount());
            String vipLevel = (String) remoteExtension.get("vip");
            // A missing vip entry counts as level 0; otherwise the value is parsed as a decimal
            // string.
            int vip = vipLevel == null ? 0 : Integer.valueOf(vipLevel);
            // 公告 注意事项
            if (type.equals("2")) {
                String content = message.getContent();
                String hint = context.getResources().getString(R.string.chat_room_attention_master);
                // The announcement is shown only when its content contains the hint text from
                // resources; otherwise the row text stays empty. Only the first occurrence of the
                // hint is colored.
                if (!TextUtils.isEmpty(content) && content.contains(hint)) {
                    builder.append(content);
                    int index = content.indexOf(hint);
                    int color = context.getResources().getColor(R.color.colorAccent);
                    builder.setSpan(new ForegroundColorSpan(color), index, index + hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (type.equals("1")) {
                //vip升级消息
                String text = "恭喜 " + nick + " 升级到VIP" + vip;
                builder.append(text);
                int color = context.getResources().getColor(R.color.chat_room_vip_update_color);
                ForegroundColorSpan congratsSpan = new ForegroundColorSpan(color);
                ForegroundColorSpan upgradeSpan = new ForegroundColorSpan(color);
                // The greeting and its space fill indexes 0 to 3, and the second span runs from
                // the end of the nick to the end of the text, so the nick itself stays uncolored.
                // With nick "Ann" and vip 5, the text is 14 characters and the spans cover 0-3 and
                // 6-14.
                builder.setSpan(congratsSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(upgradeSpan, 3 + nick.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {

                // The member record from ChatRoomManager takes precedence: a creator or admin gets
                // its tag, and only other senders are checked for the "role" value 3.
                if (roomMember != null && (roomMember.getMemberType() == MemberType.ADMIN || roomMember
                        .getMemberType() == MemberType.CREATOR)) {
                    int startIndex = builder.length();
                    int color = context.getResources().getColor(R.color.chat_msg_creator_color);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    if (roomMember.getMemberType() == MemberType.CREATOR) {
                        builder.append("【房主】");
                    } else {
                        builder.append("【管理员】");
                    }
                    builder.setSpan(colorSpan, startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String role = ImageUrlUtils.parseString(remoteExtension.get("role"));

                    if (TextUtils.equals(role, "3")) {
                        int startIndex = builder.length();
                        int color = context.getResources().getColor(R.color.chat_msg_receiver_color);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        builder.append("【接待】");
                        builder.setSpan(colorSpan, startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // VIP
                String drawableName = "icon_chat_msg_vip_%d";
                // Values of 1000 and up select the disabled badge pattern and carry the level in
                // the remainder, so 1003 draws the disabled badge for level 3.
                if (vip >= 1000) {
                    drawableName = "icon_chat_msg_vip_disable_%d";
                    vip = vip - 1000;
                }

                if (vip > 0) {
                    // The pattern and the level go to DensityUtil.loadDrawable; no badge and no
                    // badge text are added when it returns null.
                    Drawable drawable = DensityUtil.loadDrawable(context, drawableName, vip);
                    if (drawable != null) {
                        int size = DensityUtil.dip2px(context, 12);
                        // The badge is 12 dp high and twice as wide. The "VIP" text and level are
                        // appended only to carry the ImageSpan, which draws the image in place of
                        // those characters.
                        drawable.setBounds(0, 0, size * 2, size);
                        int badgeStart = builder.length();
                        builder.append("VIP").append(String.valueOf(vip));
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        builder.setSpan(span, badgeStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(" ");
                    }
                }

                //如果是弹幕消息
                int openBarrage = ImageUrlUtils.parseInt(remoteExtension.get("barrage"));
                // A positive "barrage" value adds a tag in the creator color before the nick.
                if (openBarrage > 0) {
                    int startIndex = builder.length();
                    int color = context.getResources().getColor(R.color.chat_msg_creator_color);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    builder.append("[弹幕]");
                    builder.setSpan(colorSpan, startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!TextUtils.isEmpty(nick)) {
                    int startIndex = builder.length();
                    builder.append(nick).append("：");
                    int color = context.getResources().getColor(R.color.chat_room_msg_nick_text);
                    builder.setSpan(new ForegroundColorSpan(color), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!TextUtils.equals("2", type) && !TextUtils.isEmpty(message.getContent())) {
                    // Content is passed through SensitiveWordManager.filter with "*" as the
                    // replacement before it is shown, here and in the branch without an extension.
                    String content = SensitiveWordManager.getInstance().filter(message.getContent(), 2, "*");
                    builder.append(content);
                }
            }
        } else {
            // Without a remote extension there is no nick, tag or badge; the row shows only the
            // filtered content.
            if (!TextUtils.isEmpty(message.getContent())) {
                String content = SensitiveWordManager.getInstance().filter(message.getContent(), 2, "*");
                builder.append(content);
            }
        }

        holder.mTvMessage.setText(builder);
        holder.mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountClickListener != null) {
                    if (!TextUtils.equals(message.getFromAccount(), UserSession.getAccount())) {
                        message.getFromNick();
                        accountClickListener.onAccountClick(message.getFromAccount());
                    }
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_RED) {
            // Inflated with no parent, so the layout params on the XML root are not applied.
            View view = getInflater().inflate(R.layout.item_chat_room_msg_red, null, false);
            holder = new RedEnvelopeViewHolder(view);
        } else {
            View view = getInflater().inflate(R.layout.item_chat_room_msg_normal, null, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnAccountClickListener accountClickListener;

    public interface OnAccountClickListener {
        void onAccountClick(String account);
    }

    public void setAccountClickListener(OnAccountClickListener listener) {
        this.accountClickListener = listener;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_message)
        TextView mTvMessage;

        NormalViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row only resets its
            // text and click listener.
            ButterKnife.bind(this, itemView);
        }
    }

    static class RedEnvelopeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chat_gift_message)
        TextView mTvChatGiftMessage;

        RedEnvelopeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /** Adds messages to the list shown (the room's own list); call notifyMessagesInserted after. */
    public void addMessages(List<ChatRoomMessage> messages) {
        addData(messages);
    }

    /**
     * Appends straight to the backing list with no notify call here, so the caller must follow
     * with notifyMessagesInserted or notifyMessagesChanged.
     */
    public void addMessage(ChatRoomMessage message) {
        getData().add(message);
    }

    /**
     * start is the position of the first new row: after appending 3 messages to a list of 10, pass
     * (10, 3).
     */
    public void notifyMessagesInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public void notifyMessagesChanged() {
        notifyDataSetChanged();
    }
}
