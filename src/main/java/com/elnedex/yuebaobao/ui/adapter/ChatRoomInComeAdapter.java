/*
 * Shows a ranked list of users with their costMoney amounts in a RecyclerView, one row per
 * CostListBean in list order, with the position used as the rank. bindViewHolder hands the item
 * and its position to bindRankItem. That method fills name, sex and age, VIP level, amount and
 * avatar. It then styles positions 0 to 2 with rank and header images and theme-colored amounts,
 * and every later row with a plain number and white amount. Avatar taps are forwarded as the row's
 * userId to the listener set through setUserClickListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class ChatRoomInComeAdapter extends BaseRecyclerAdapter<RespChatRoomInComeList.CostListBean> {
    /**
     * The avatar click handler calls this without a check, so it has to be set before any avatar
     * can be tapped.
     */
    public OnUserClickListener userClickListener;

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    public ChatRoomInComeAdapter(Context context, List<RespChatRoomInComeList.CostListBean> list) {
        super(context, list);
    }

    /**
     * A single type 0 for every row means one layout and one holder class, which the cast in
     * bindViewHolder relies on.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The position is passed along because rank styling depends only on the position in the
        // list, not on any field of the item.
        bindRankItem((ViewHolder) holder, getItem(position), position);
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the XML root are not applied.
        View rootView = getLayoutInflater().inflate(R.layout.item_chatroom_income, null);
        return new ViewHolder(rootView);
    }

    private void bindRankItem(ViewHolder holder, final RespChatRoomInComeList.CostListBean data, int position) {
        holder.tvName.setText(data.nickName);
        holder.vSexAge.setSexAndAge(data.sex, data.age);
        // String.valueOf prints costMoney in its plain Java text form, with no grouping or
        // currency formatting.
        holder.tvMoney.setText(String.valueOf(data.costMoney));
        holder.tvVipLevel.setVipLevel(data.cost_level);
        // The avatar URL is scaled to SIZE_200 and loaded with avatar options into ivFirstHead.
        imageLoader.displayImage(ImageUrlUtils.getScaledImageUrl(data.headImg, ImageSize.SIZE_200), holder.ivFirstHead, ImageOptions.getAvatarOptions());
        // A new listener is set on every bind and replaces the one from the row the holder showed
        // before. Because data is final and captured, a tap always reports the userId of the
        // currently shown item.
        holder.ivFirstHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userClickListener.onUserClick(data.userId);
            }
        });
        // Every branch sets the visibility of ivNum, tvNum and mIvFirst together with the amount's
        // color and icon. A recycled holder therefore never keeps styling from its earlier rank.
        // Positions 0, 1 and 2 differ only in the two rank images.
        if (position == 0) {
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_first);
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_first);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.tvMoney.setImage(R.mipmap.icon_chat_room_contribute_diamond_red);
        } else if (position == 1) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_second);
            holder.tvNum.setVisibility(View.GONE);
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_second);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.tvMoney.setImage(R.mipmap.icon_chat_room_contribute_diamond_red);
        } else if (position == 2) {
            holder.ivNum.setVisibility(View.VISIBLE);
            holder.ivNum.setBackgroundResource(R.mipmap.icon_no_thirdly);
            holder.tvNum.setVisibility(View.GONE);
            holder.mIvFirst.setVisibility(View.VISIBLE);
            holder.mIvFirst.setImageResource(R.mipmap.icon_header_thirdly);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            holder.tvMoney.setImage(R.mipmap.icon_chat_room_contribute_diamond_red);
        } else {
            // Ranks from position 3 on hide both images and show the number instead.
            holder.mIvFirst.setVisibility(View.GONE);
            holder.ivNum.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            // Ranks are one-based. For position 3, position + 1 is evaluated first because + binds
            // left to right, giving 4, then "4" after concatenation with the empty string.
            holder.tvNum.setText(position + 1 + "");
            holder.tvMoney.setTextColor(Color.WHITE);
            holder.tvMoney.setImage(R.mipmap.icon_chat_room_contribute_diamond_white);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView vSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView tvVipLevel;
        @Bind(R.id.tv_money)
        ImageTextView tvMoney;
        @Bind(R.id.iv_num)
        ImageView ivNum;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_first_head)
        CircleImageView ivFirstHead;
        @Bind(R.id.iv_first)
        ImageView mIvFirst;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
