/*
 * Renders each chat-room apply entry as a row with avatar, name, seat, sex and age, VIP level,
 * badges and a state label. Clicks on rows whose status is not CONNECTING are reported to an
 * OnItemClickListener. Rows are recycled through a ViewHolder stored in the view's tag, so each
 * branch in getView sets both outcomes of every property it touches.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.chatroom.constant.ApplyStatus;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

import java.util.List;

public class ChatRoomApplyListAdapter extends BaseListAdapter<ChatRoomApplyInfo> {
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ChatRoomApplyListAdapter(Context activity, List<ChatRoomApplyInfo> list) {
        super(activity, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_chat_room_apply_info_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据绑定
        ChatRoomApplyInfo user = getItem(position);
        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(user.getHeadImg(), ImageSize.SIZE_ORIGINAL), holder.mIvHead, ImageOptions.getHeadOptions());
        holder.mTvName.setText(user.getNickName());
        // Only seat numbers below 100 are shown: seat 7 shows "7", while 100 or above clears the
        // text so a reused row keeps no old number.
        if (user.getSeatNum() < 100) {
            holder.mTvSeatNum.setText(user.getSeatNum() + "");
        } else {
            holder.mTvSeatNum.setText("");
        }
        // Sex and age arrive as strings and are parsed here, so a value that is not a decimal
        // integer throws NumberFormatException and the row is not built.
        holder.mTvSexAndAge.setSexAndAge(Integer.parseInt(user.getSex()), Integer.parseInt(user.getAge()));
        holder.mTvVipLevel.setVipLevel(user.getVipLevel());

        if (user.isSeatSelected()) {
            holder.mIvSeatSelect.setImageResource(R.mipmap.ic_seat_selected);
        } else {
            holder.mIvSeatSelect.setImageResource(R.mipmap.ic_seat_on);
        }

        //是否通过头像认证
        if (TextUtils.equals(user.getAttestation(), "1")) {
            holder.mLlAttestation.setVisibility(View.VISIBLE);
        } else {
            holder.mLlAttestation.setVisibility(View.GONE);
        }

        if (user.getStatus() == ApplyStatus.CONNECTING) {
            holder.mTvState.setText("正在连接中...");
            // a recycled row must not keep the click listener of a previous binding
            holder.rlItem.setOnClickListener(null);
        } else {
            // Any chat type other than VIDEO gets the audio_link text.
            if (user.getChatType() == AVChatType.VIDEO) {
                holder.mTvState.setText(R.string.video_link);
            } else {
                holder.mTvState.setText(R.string.audio_link);
            }
            // The click looks up getItem(position) when the row is tapped, not when it is bound,
            // and uses listener without a null check, so setListener must be called before rows
            // are shown.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getItem(position));
                }
            });
        }


        // Same "1" rule as the attestation badge, applied to the receive-order tag.
        if (TextUtils.equals(user.getReceiveOrder(), "1")) {
            holder.mTvReceiveOrderTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTvReceiveOrderTag.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_head)
        CircleImageView mIvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_sex_and_age)
        SexAndAgeView mTvSexAndAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.ll_attestation)
        LinearLayout mLlAttestation;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;
        @Bind(R.id.iv_seat_select)
        ImageView mIvSeatSelect;
        @Bind(R.id.tv_seat_num)
        TextView mTvSeatNum;
        @Bind(R.id.tv_state)
        TextView mTvState;
        @Bind(R.id.tv_receive_order_tag)
        TextView mTvReceiveOrderTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ChatRoomApplyInfo info);
    }
}
