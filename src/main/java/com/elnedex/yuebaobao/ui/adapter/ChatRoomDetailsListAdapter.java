/*
 * Shows chat rooms in a RecyclerView with a single item layout, item_discover_chat.
 * onCreateItemHolder inflates it into a ViewHolder. bindItem fills in the cover from
 * managerHeadImg resized to SIZE_300, the online count, the room name and a coloured type label.
 * Whether the label shows depends on roomType, which is set for the whole adapter through
 * setRoomType, so every row makes the same choice.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 聊天室adapter
 */
public class ChatRoomDetailsListAdapter extends BaseRecyclerAdapter<RespChatRoomList.ChatRoomListEntity> {

    /**
     * This is null until setRoomType is called, and TextUtils.equals treats null as unequal to
     * "0", so the label then stays hidden.
     */
    private String roomType;

    public ChatRoomDetailsListAdapter(Context context, List<RespChatRoomList.ChatRoomListEntity> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutType(int viewType) {
        return 0;
    }

    @Override
    protected void onBindItemHolder(RecyclerView.ViewHolder holder, int position, int type) {
        // The cast holds because onCreateItemHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position, type);
    }

    private void bindItem(final ViewHolder holder, int position, int type) {
        final RespChatRoomList.ChatRoomListEntity chatRoomListEntity = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getResizedUrl(chatRoomListEntity.managerHeadImg, ImageSize.SIZE_300), holder.mIvRoomCover, ImageOptions.getDefaultOptions());
        // onLineUser is joined to the "人在线" ("people online") suffix, so 12 shows as 12人在线.
        holder.mTvOnlineCount.setText(chatRoomListEntity.onLineUser + "人在线");
        holder.mTvNickName.setText(chatRoomListEntity.roomName);
        // the type label is only shown for room type "0"; typeColor is a decimal color value
        if (TextUtils.equals(roomType, "0")) {
            // typeColor must parse as a decimal int, otherwise Integer.valueOf throws. For
            // example, 16711680 becomes "#ff0000", 255 becomes "#0000ff", and -16777216 becomes
            // "#ff000000" with alpha.
            int color = Color.parseColor(String.format("#%06x", Integer.valueOf(chatRoomListEntity.typeColor)));
            // The same parsed color is used for both the rounded background and the text color.
            Drawable bgDrawable = DensityUtil.createRoundDrawable(context, color, 8);
            holder.mTvCharroomLabel.setBackground(bgDrawable);
            holder.mTvCharroomLabel.setTextColor(color);
            holder.mTvCharroomLabel.setText(chatRoomListEntity.typeName);
            holder.mTvCharroomLabel.setVisibility(View.VISIBLE);
        } else {
            // The label must be hidden explicitly because RecyclerView reuses holders, and one
            // bound while roomType was "0" would otherwise keep its label.
            holder.mTvCharroomLabel.setVisibility(View.GONE);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_* attributes on the root of item_discover_chat are not
        // applied.
        View itemView = getInflater().inflate(R.layout.item_discover_chat, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getSpecialTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_room_cover)
        RoundAngleImageView mIvRoomCover;
        @Bind(R.id.tv_online_count)
        ImageTextView mTvOnlineCount;
        @Bind(R.id.layout_chat_room_enter_round)
        SquareRelativeLayout mLayoutChatRoomEnterRound;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_charroom_label)
        TextView mTvCharroomLabel;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the value and makes no notify call, so rows already bound keep their label state
     * until they are rebound.
     */
    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
