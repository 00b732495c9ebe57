/*
 * Turns each gift message of a chat room into one grid cell of fixed width. The cell shows three
 * things: the picture of the gift found by the attachment's gift id, the message text as the gift
 * name, and the giver's nick from the message's remote extension.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;
import java.util.Map;

/** The gifts given in a chat room, one square cell each: the gift's picture, its name and who gave it. */
public class ChatRoomGiftAdapter extends BaseRecyclerAdapter<ChatRoomMessage> {

    /**
     * Width given to every cell, used as is in pixels; the height wraps the content.
     */
    private final int cellWidth;

    public ChatRoomGiftAdapter(Context context, List<ChatRoomMessage> data, int cellWidth) {
        super(context, data);
        this.cellWidth = cellWidth;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_chat_room_gift, parent, false);
        // Replacing the layout params after inflating makes every cell exactly cellWidth wide,
        // whatever width the item layout declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GiftHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        GiftHolder cell = (GiftHolder) holder;
        ChatRoomMessage message = getItem(position);
        // Every message in the list must carry a ChatRoomAttachment2 (or its
        // ChatRoomGiftAttachment subclass); any other attachment fails this cast.
        ChatRoomAttachment2 attachment = (ChatRoomAttachment2) message.getAttachment();
        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = SendGiftLayout.getGiftById(attachment.getGiftId());
        // The placeholder goes in first so a recycled cell never keeps the previous gift's
        // picture. It stays when the gift id is unknown or the gift has no image.
        cell.image.setImageResource(R.drawable.icon_gift_placeholder);
        if (gift != null && gift.image != null) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(gift.image, ImageSize.SIZE_200), cell.image,
                    ImageOptions.getDefaultOptions());
        }
        cell.name.setText(message.getContent());
        Map<String, Object> extension = message.getRemoteExtension();
        Object nick = extension == null ? null : extension.get("nickName");
        // A missing extension or nickName clears the text instead of leaving a recycled cell's old
        // giver; a non-string value is shown through String.valueOf.
        cell.from.setText(nick == null ? "" : String.valueOf(nick));
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView from;

        GiftHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_gift);
            name = (TextView) view.findViewById(R.id.tv_gift_name);
            from = (TextView) view.findViewById(R.id.tv_gift_from);
        }
    }
}
