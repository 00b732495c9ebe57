/*
 * Shows order message records as RecyclerView rows, one item_order_msg_center layout per
 * OrderMsgEntity. onBindViewHolder casts the holder and calls bindViewHolder, which casts the item
 * and hands it to bindOrderEntity. That method writes the times, service name and location, and
 * loads the avatar. It then picks the status title, its color and the visible extras from two
 * inputs: whether the user sent the order, and the order state code.
 */
package com.elnedex.yuebaobao.ui.adapter;

import com.elnedex.yuebaobao.util.ImageLoader2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class OrderMsgCenterAdapter extends BaseRecyclerAdapter2 {

    /**
     * All view types go through inflateViewHolder, which inflates the same layout whatever the
     * type.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The cast holds because onCreateItemViewHolder only returns this class's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The list is raw, but each element must be an OrderMsgEntity. bindViewHolder casts every
     * item, so any other type throws ClassCastException.
     */
    public OrderMsgCenterAdapter(Context context, List data) {
        super(context, data);
    }

    protected ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = getInflater().inflate(R.layout.item_order_msg_center, null, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     */
    private void bindOrderEntity(final ViewHolder holder, final OrderMsgEntity entity) {
        // The title starts empty and is overwritten by whichever state branch matches.
        String title = "";
        // Both times use the same "MM-dd HH:mm" pattern. The start-time line then appends two
        // spaces, the order count and the unit, so a count of 2 with unit "h" ends in "  2h".
        holder.mTvOrderTimes.setText(DateUtils.formatTime(entity.getMsgTime(), "MM-dd HH:mm"));
        holder.mTvSkillName.setText(entity.getServiceName());
        holder.mTvTime.setText(DateUtils.formatTime(entity.getStartTime(), "MM-dd HH:mm") + "  " + entity.getOrderNum() + entity.getServiceUnit());
        // 位置
        if (!TextUtils.isEmpty(entity.getPosition())) {
            // The location is shown only when the position is non-empty. The else hides it, so a
            // reused row does not keep an old address.
            holder.mTvLocation.setText(entity.getPosition());
            holder.mTvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLocation.setVisibility(View.GONE);
        }

        // 头像
        if (!TextUtils.isEmpty(entity.getHeadImg())) {
            // A non-empty head image loads as a 200-size URL with the order display options.
            // Otherwise a fixed drawable source loads through the two-argument overload.
            ImageLoader2.display(ImageUrlUtils.getImageUrl(entity.getHeadImg(), ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getOrderOptions());

        } else {
            ImageLoader2.display("drawable://2130903138", holder.mIvHeadView);
        }

        // 我下的订单
        int orderStateColorId = R.color.app_theme_color;
        // These resets run before the branches, so every row starts with the arrow shown, the
        // reason and review prompt hidden, and the theme color. Without them a recycled holder
        // would carry these over from a previous order; the branches only change what differs.
        holder.mIvArrow.setVisibility(View.VISIBLE);
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        // Only an exact "1" takes the sender branch; null or any other value is treated as an
        // order the user received.
        if (TextUtils.equals(entity.getIsSender(), "1")) {
            holder.mTvOrderDirect.setText("下单");
            // States 2, 3 and 17 keep the theme color and state 4 switches to the in-progress
            // color. Finished, cancelled and unknown codes switch to the title text color.
            if (TextUtils.equals(entity.getOrderState(), "2")) {
                // 待确认
                title = "待确认";
            } else if (TextUtils.equals(entity.getOrderState(), "3")) {
                // 待服务
                title = "待服务";
                holder.mTvReason.setVisibility(View.GONE);
                holder.mTvSkillAppraise.setVisibility(View.GONE);
            } else if (TextUtils.equals(entity.getOrderState(), "4")) {
                // 进行中
                orderStateColorId = R.color.record_service_ing_text_color;
                title = "进行中";
            } else if (TextUtils.equals(entity.getOrderState(), "5")) {
                // 已完成
                if (TextUtils.isEmpty(entity.getAppraise())) {
                    // 没有评论
                    holder.mIvArrow.setVisibility(View.GONE);
                    holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
                }
                // The sender always sees the finished title; only the arrow and prompt swap
                // depends on a missing review.
                title = "已完成";
                orderStateColorId = R.color.item_title_text_color;

            } else if (TextUtils.equals(entity.getOrderState(), "9") || TextUtils.equals(entity.getOrderState(), "10")
                    || TextUtils.equals(entity.getOrderState(), "13") || TextUtils.equals(entity.getOrderState(), "11")
                    || TextUtils.equals(entity.getOrderState(), "12")) {
                // 已取消
                if (!TextUtils.isEmpty(entity.getCancelReason())) {
                    holder.mTvReason.setText(entity.getCancelReason());
                    holder.mTvReason.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvReason.setVisibility(View.GONE);
                }
                // Codes 9, 10, 11, 12 and 13 all count as cancelled. The reason line appears only
                // when the cancel reason is non-empty.
                title = "已取消";
                orderStateColorId = R.color.item_title_text_color;

            } else if (TextUtils.equals(entity.getOrderState(), "17")) {
                // 退款审核中
                title = "退款审核中";
                holder.mTvReason.setVisibility(View.GONE);
                holder.mTvSkillAppraise.setVisibility(View.GONE);
            } else {
                // Any other code, including a null state, gives an empty title in the title text
                // color.
                title = "";
                orderStateColorId = R.color.item_title_text_color;
            }
        } else {
            // 我接的订单
            holder.mTvOrderDirect.setText("接单");
            // For the receiver, a pending order hides the arrow and keeps the theme color.
            if (TextUtils.equals(entity.getOrderState(), "2")) {
                // 待接单
                title = "待接单";
                holder.mIvArrow.setVisibility(View.GONE);

            } else if (TextUtils.equals(entity.getOrderState(), "3")) {
                // 待服务
                title = "待服务";
                holder.mTvReason.setVisibility(View.GONE);
                holder.mTvSkillAppraise.setVisibility(View.GONE);

            } else if (TextUtils.equals(entity.getOrderState(), "4")) {
                // 进行中
                orderStateColorId = R.color.record_service_ing_text_color;
                title = "进行中";
            } else if (TextUtils.equals(entity.getOrderState(), "5")) {
                // 已完成
                orderStateColorId = R.color.item_title_text_color;
                // Unlike the sender side, a finished order with no review gets the awaiting-review
                // title, and a reviewed one sets the arrow and prompt explicitly.
                if (TextUtils.isEmpty(entity.getAppraise())) {
                    // 无评论
                    title = "待评价";
                    holder.mIvArrow.setVisibility(View.GONE);
                    holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
                } else {
                    title = "已完成";
                    holder.mIvArrow.setVisibility(View.VISIBLE);
                    holder.mTvSkillAppraise.setVisibility(View.GONE);
                }
                // 添加取消原因
                if (!TextUtils.isEmpty(entity.getCancelReason())) {
                    // A finished order on this side also shows the cancel reason when one is
                    // non-empty.
                    holder.mTvReason.setText(entity.getCancelReason());
                    holder.mTvReason.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvReason.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(entity.getOrderState(), "9") || TextUtils.equals(entity.getOrderState(), "10")
                    || TextUtils.equals(entity.getOrderState(), "13") || TextUtils.equals(entity.getOrderState(), "11")
                    || TextUtils.equals(entity.getOrderState(), "12")) {
                // 已取消
                title = "已取消";
                orderStateColorId = R.color.item_title_text_color;

                // 添加取消原因
                if (!TextUtils.isEmpty(entity.getCancelReason())) {
                    holder.mTvReason.setText(entity.getCancelReason());
                    holder.mTvReason.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvReason.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(entity.getOrderState(), "17")) {
                // 纠纷订单
                title = "争议订单审核中";
                // On this side code 17 reads as a dispute under review, while on the sender side
                // it reads as a refund under review.
                holder.mTvReason.setVisibility(View.GONE);
                holder.mTvSkillAppraise.setVisibility(View.GONE);
            } else {
                title = "";
                orderStateColorId = R.color.item_title_text_color;
            }
        }
        // Title and color are applied once, after both branches, so every path sets the state
        // line. The color id is resolved through the context's resources.
        holder.mTvOrderState.setText(title);
        holder.mTvOrderState.setTextColor(mContext.getResources().getColor(orderStateColorId));
    }

    /**
     * The position must be valid for getItem, and the item there must be an OrderMsgEntity.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        bindOrderEntity(holder, (OrderMsgEntity) getItem(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        @Bind(R.id.tv_order_direct)
        ImageTextView mTvOrderDirect;
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_location)
        ImageTextView mTvLocation;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_skill_appraise)
        TextView mTvSkillAppraise;
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

}
