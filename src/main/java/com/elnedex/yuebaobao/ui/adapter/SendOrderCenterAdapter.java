/*
 * Lists chat room orders in a RecyclerView, with one row type for all items. onBindItem hands each
 * row's holder and bean to bindOrder, which fills avatar, service name, room, remark, sex icons,
 * state, time and tag. Only pending orders, those with orderState "1", show the accept area.
 * Tapping that area passes the row's bean to the listener registered through setListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.common.util.time.TimeUtil;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class SendOrderCenterAdapter extends BaseRecyclerAdapter<RespChatRoomOrderList.ChatRoomOrderListBean> {

    /**
     * Read when an accept area is clicked, not when the row is bound, so setting it later still
     * reaches rows already shown. It must be set before any tap.
     */
    public com.elnedex.yuebaobao.ui.adapter.SendOrderCenterAdapter.OnAcceptListener listener;

    public SendOrderCenterAdapter(Context context, List<RespChatRoomOrderList.ChatRoomOrderListBean> data) {
        super(context, data);
    }

    @Override
    protected int getViewTypeAt(int position) {
        // A single view type 0 for every position, so every row is built by the same
        // onCreateItemViewHolder path.
        return 0;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindOrder(((ViewHolder) holder), getItem(position));
    }

    public void setListener(com.elnedex.yuebaobao.ui.adapter.SendOrderCenterAdapter.OnAcceptListener listener) {
        this.listener = listener;
    }

    private void bindOrder(ViewHolder holder, final RespChatRoomOrderList.ChatRoomOrderListBean bean) {
        // The avatar is requested at the 200 size and loaded with the avatar display options.
        mImageLoader.displayImage(ImageUrlUtils.getSizedUrl(bean.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getAvatarOptions());
        holder.mTvSkillName.setText(bean.serviceName);
        holder.mTvRoomName.setText("房间: " + bean.roomName);
        holder.mTvRemark.setText("备注: " + bean.description);
        // A sex of "1" shows only the man icon and "2" only the woman icon. Any other value, null
        // included since TextUtils.equals accepts null, shows both icons.
        if (TextUtils.equals(bean.sex, "1")) {
            holder.mIvMan.setVisibility(View.VISIBLE);
            holder.mIvWoMan.setVisibility(View.GONE);
        } else if (TextUtils.equals(bean.sex, "2")) {
            holder.mIvWoMan.setVisibility(View.VISIBLE);
            holder.mIvMan.setVisibility(View.GONE);
        } else {
            holder.mIvMan.setVisibility(View.VISIBLE);
            holder.mIvWoMan.setVisibility(View.VISIBLE);
        }

        String orderStateStr;
        int color;
        // An orderState of "1" means pending: the state and remark use the theme color, and the
        // accept area is visible with a click handler. Any other value marks the order "已失效",
        // hides the area and greys both texts.
        if (TextUtils.equals(bean.orderState, "1")) {
            color = mContext.getResources().getColor(R.color.app_theme_color);
            orderStateStr = "待接单";
            holder.mTvOrderState.setTextColor(color);
            holder.mTvRemark.setTextColor(color);
            holder.mLayoutAcceptOrder.setVisibility(View.VISIBLE);
            // A new handler is set on each bind, so a recycled row hands onAccept the bean it
            // shows now rather than the one it showed before.
            holder.mLayoutAcceptOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAccept(bean);
                }
            });
        } else {
            orderStateStr = "已失效";
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            color = mContext.getResources().getColor(R.color.item_content_text_color);
            holder.mTvOrderState.setTextColor(color);
            holder.mTvRemark.setTextColor(color);

        }
        holder.mTvOrderState.setText(orderStateStr);
        holder.mTvOrderTimes.setText(TimeUtil.formatTime(bean.insdt, false));

        // A null or empty tag name hides the tag view, so a recycled row does not keep the
        // previous order's tag.
        if (!TextUtils.isEmpty(bean.serviceTagName)) {
            holder.mTvSkillTag.setVisibility(View.VISIBLE);
            holder.mTvSkillTag.setText(bean.serviceTagName);
        } else {
            holder.mTvSkillTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root layout parameters of item_send_order_deatils are not
        // applied when inflating.
        View contentView = getInflater().inflate(R.layout.item_send_order_deatils, null, false);
        return new ViewHolder(contentView);

    }

    @Override
    protected int[] getEmptyLayoutIds() {
        // Supplies an empty array, so no empty-state layout ids are given to the base adapter.
        return new int[0];
    }

    /**
     * Callback for the accept area, which receives the bean of the tapped pending order.
     */
    public interface OnAcceptListener {
        void onAccept(RespChatRoomOrderList.ChatRoomOrderListBean bean);
    }

    /**
     * Fields are bound in the constructor, so bindOrder can use them on every holder that
     * onCreateItemViewHolder builds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_woman)
        ImageView mIvWoMan;
        @Bind(R.id.iv_man)
        ImageView mIvMan;
        @Bind(R.id.tv_remark)
        TextView mTvRemark;
        @Bind(R.id.layout_accept_order)
        RelativeLayout mLayoutAcceptOrder;
        @Bind(R.id.tv_room_name)
        TextView mTvRoomName;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
