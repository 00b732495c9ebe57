/*
 * Shows a list of chat rooms as cards in a RecyclerView, each with the manager's head image as
 * cover, an online count, the room name and a colored type label. It plugs into
 * BaseRecyclerAdapter through overrides that declare a single item type, inflate one layout per
 * holder, declare no fixed view types and bind a row. Binding runs from bindViewHolder to
 * bindRoomItem. That method reads the entity at the position and writes into the views that
 * ButterKnife put into ViewHolder when the holder was created.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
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
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChatRoomEndAdapter extends BaseRecyclerAdapter<RespChatRoomList.ChatRoomListEntity> {


    public ChatRoomEndAdapter(Context context, List<RespChatRoomList.ChatRoomListEntity> list) {
        super(context, list);
    }

    /**
     * Every position reports type 0, so all rows share one layout and one holder class; the cast
     * in bindViewHolder relies on this.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindRoomItem((ViewHolder) holder, position, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the XML root are not applied, and
        // attachToRoot false leaves attaching the view to the RecyclerView.
        View root = getLayoutInflater().inflate(R.layout.item_chatroom_end_recommend, null, false);
        return new ViewHolder(root);
    }

    private void bindRoomItem(ViewHolder viewHolder, int position, int type) {
        // The row's fields are read straight from this entity with no null check on the entity
        // itself.
        RespChatRoomList.ChatRoomListEntity data = getItem(position);


        // The cover is the manager's head image, not a room image, resized through ImageUrlUtils
        // to SIZE_300 and loaded by the base class's imageLoader with default options.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(data.managerHeadImg, ImageSize.SIZE_300),
                viewHolder.mIvRoomCover,
                ImageOptions.getDefaultOptions());
        // onLineUser is concatenated with a fixed suffix, so a count of 12 shows as 12 followed
        // directly by that suffix text.
        viewHolder.mTvOnlineCount.setText(data.onLineUser + "人在线");
        viewHolder.mTvNickName.setText(data.roomName);
        // Visibility is reset here on every bind because a recycled holder may still be GONE from
        // an earlier row with an unknown type. The final else branch is the only place that hides
        // the label.
        viewHolder.mTvCharroomLabel.setVisibility(View.VISIBLE);
        // roomType is compared as a string. TextUtils.equals treats null against text as unequal,
        // so a null type falls through to the hiding branch. The values "1" to "8" each set their
        // own background drawable, label text and color resource.
        if (TextUtils.equals(data.roomType, "1")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_send_order_label);
            viewHolder.mTvCharroomLabel.setText("派单");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        } else if (TextUtils.equals(data.roomType, "2")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_fun_label);
            viewHolder.mTvCharroomLabel.setText("娱乐");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_fun_label));

        } else if (TextUtils.equals(data.roomType, "3")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_friend_label);
            viewHolder.mTvCharroomLabel.setText("交友");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_friend_label));

        } else if (TextUtils.equals(data.roomType, "4")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_song_label);
            viewHolder.mTvCharroomLabel.setText("音乐");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_song_label));

        } else if (TextUtils.equals(data.roomType, "5")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_queue_label);
            viewHolder.mTvCharroomLabel.setText("麦序");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_queue_label));

        } else if (TextUtils.equals(data.roomType, "6")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_emotion_label);
            viewHolder.mTvCharroomLabel.setText("情感");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_emotion_label));

        } else if (TextUtils.equals(data.roomType, "7")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_date_label);
            viewHolder.mTvCharroomLabel.setText("相亲");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_date_label));

        } else if (TextUtils.equals(data.roomType, "8")) {
            viewHolder.mTvCharroomLabel.setBackgroundResource(R.drawable.shape_discover_apply_label);
            viewHolder.mTvCharroomLabel.setText("审核");
            viewHolder.mTvCharroomLabel.setTextColor(context.getResources().getColor(R.color.discover_apply_label));

        } else {
            // Any other value, including null or empty, hides the label. Its earlier text and
            // background stay set but are not shown.
            viewHolder.mTvCharroomLabel.setVisibility(View.GONE);
        }

    }

    /**
     * An empty array declares no fixed view types to the base adapter.
     */
    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    /**
     * Holds one row's views; the annotated fields are filled during construction.
     * mLayoutChatRoomEnterRound is bound but never written by bindRoomItem.
     */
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
            // ButterKnife finds the binder class named after this nested class and runs it, so
            // renaming the class or its fields requires the binder to match.
            ButterKnife.bind(this, itemView);
        }
    }
}
