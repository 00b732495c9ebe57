/*
 * Shows a list of received service orders in a RecyclerView and picks a row style from each
 * order's state code. getItemType maps the state string to view type 1, 3, 4 or 5.
 * bindItemViewHolder sends that type to one of four bind methods, and createItemViewHolder gives
 * every type the same layout and ViewHolder. Holders are recycled across types, so each bind
 * method sets the visibility and text of the views it depends on. The context, imageLoader and
 * inflater it uses come from BaseRecyclerAdapter.
 */
package com.elnedex.yuebaobao.ui.adapter;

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
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class ReceiveOrderAdapter extends BaseRecyclerAdapter<RespMakeOrderRecordList.OrderListEntity> {
    public ReceiveOrderAdapter(Context context, List<RespMakeOrderRecordList.OrderListEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    /**
     * Groups the server's order state strings into row styles. States 2, 3, 4 and 17 give 1,
     * states 10, 11, 12 and 13 give 3, state 5 gives 4 and state 6 gives 5. Any other state keeps
     * the default 0, and bindItemViewHolder has no branch for 0.
     */
    @Override
    protected int getItemType(int position) {
        RespMakeOrderRecordList.OrderListEntity entity = getItem(position);
        int viewType = 0;
        switch (entity.orderState) {
            case "2":// 待接单
            case "3":// 待服务
            case "4":// 进行中
            case "17":// 争议订单审核中
                viewType = 1;
                break;
            case "12":
            case "13":// 取消
            case "11":// 过期
            case "10":
                viewType = 3;
                break;
            case "5":// 待评价
                viewType = 4;
                break;
            case "6":// 已完成
                viewType = 5;
                break;
        }
        return viewType;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespMakeOrderRecordList.OrderListEntity entity = getItem(position);
        // Dispatches on the type returned by getItemType. Every type is created with the same
        // ViewHolder class, so the cast holds in each branch.
        switch (viewType) {
            case 1:// 待接单,待服务，进行中
                bindWaitingOrder((ViewHolder) holder, entity);
                break;
            case 3:// 已取消，已过期
                bindCancelledOrder((ViewHolder) holder, entity);
                break;
            case 4:// 待评价
                bindAppraisableOrder((ViewHolder) holder, entity);
                break;
            case 5:// 已完成
                bindCompletedOrder((ViewHolder) holder, entity);

                break;

        }
    }

    /**
     * Fills a row for an order that is pending, awaiting service, running or under dispute review,
     * showing the total price, start time and address.
     */
    private void bindWaitingOrder(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity entity) {
        String state = "";
        // The theme colour is set first as the default for every state handled here. Only state 4
        // overrides it below, so a holder reused from a running order gets its colour reset.
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        switch (entity.orderState) {
            case "2":// 待接单
                state = "待接单";
                break;
            case "3":// 待服务
                state = "待服务";
                break;
            case "4":// 进行中
                holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.record_service_ing_text_color));
                state = "进行中";
                break;
            case "17":// 争议订单审核中
                state = "争议订单审核中";
                break;
        }
        // Reason and appraise views are hidden because rows of other types may have shown them on
        // this reused holder.
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        // When position is null or empty the address view is hidden, so the row shows no empty
        // address line.
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvOrderState.setText(state);
        // The total is unit price times quantity, so orderPrice 30 with orderNum 2 formats 60. The
        // prefix 订单金额：¥ is six characters, so the span from index 6 to the end enlarges only the
        // amount to size 15.
        String orderPrice = "订单金额：¥" + MoneyUtils.formatMoney(entity.orderPrice * entity.orderNum);
        holder.mTvSkillPrice.setText(orderPrice);
        holder.mTvSkillPrice.setSpanTextSize(6, orderPrice.length(), 15);
        holder.mTvSkillName.setText(entity.serviceName);
        // The time line is the start time in MM-dd HH:mm form, then a space, then orderNum
        // followed directly by serviceUnit with no separator.
        String startTime = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(startTime + " " + entity.orderNum + entity.serviceUnit);
        // The avatar is requested at SIZE_200 here and in bindAppraisableOrder, while cancelled
        // and completed rows request SIZE_100.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView,
                ImageOptions.getHeadOptions());
    }

    /**
     * Handles states 10, 11, 12 and 13. Only 11 reads 已过期, and every other state reaching this
     * method reads 已取消.
     */
    private void bindCancelledOrder(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity entity) {
        String state = "已取消";
        if (TextUtils.equals("11", entity.orderState)) {
            state = "已过期";
        }
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvReason.setText(entity.cancelReason);
        // Cancelled rows show no amount, so the price view is hidden.
        holder.mTvSkillPrice.setVisibility(View.GONE);
        holder.mTvOrderState.setText(state);
        // The state text uses item_content_text_color instead of the theme colour used for active
        // orders.
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
        holder.mTvSkillName.setText(entity.serviceName);
        String startTime = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(startTime + " " + entity.orderNum + entity.serviceUnit);

        holder.mIvHeadView.setVisibility(View.VISIBLE);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_100), holder.mIvHeadView,
                ImageOptions.getHeadOptions());
    }

    /**
     * Fills a row for state 5, an order whose service is done and which awaits evaluation.
     */
    private void bindAppraisableOrder(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity entity) {
        holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
        holder.mIvArrow.setVisibility(View.GONE);
        holder.mTvOrderState.setText("待评价");
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        // The visibility set at the top is only a default. When serviceAppraise is null or empty
        // the appraise prompt shows and the arrow hides; otherwise the arrow shows instead.
        if (TextUtils.isEmpty(entity.serviceAppraise)) {
            holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
            holder.mIvArrow.setVisibility(View.GONE);
        } else {
            holder.mTvSkillAppraise.setVisibility(View.GONE);
            holder.mIvArrow.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        // Unlike the waiting rows, this type makes mTvReason visible and fills it from
        // cancelReason.
        holder.mTvReason.setText(entity.cancelReason);
        holder.mTvReason.setVisibility(View.VISIBLE);
        holder.mTvSkillPrice.setVisibility(View.GONE);
        holder.mTvSkillName.setText(entity.serviceName);
        String startTime = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(startTime + " " + entity.orderNum + entity.serviceUnit);
        holder.mIvHeadView.setVisibility(View.VISIBLE);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView,
                ImageOptions.getHeadOptions());
    }

    /**
     * Fills a row for state 6 and shows the income credited for the order rather than price times
     * quantity.
     */
    private void bindCompletedOrder(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity entity) {
        String state;
        state = "已完成";// 已完成
        holder.mTvOrderState.setText(state);
        // Follows the same rule as bindAppraisableOrder: the appraise prompt shows only while
        // serviceAppraise is empty, and the arrow shows otherwise.
        if (TextUtils.isEmpty(entity.serviceAppraise)) {
            holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
            holder.mIvArrow.setVisibility(View.GONE);
        } else {
            holder.mTvSkillAppraise.setVisibility(View.GONE);
            holder.mIvArrow.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        // The price view is made visible here because a cancelled or appraisable row may have
        // hidden it on this holder.
        holder.mTvSkillPrice.setVisibility(View.VISIBLE);
        // 到账金额：¥ is also six characters, so span start 6 again covers only the formatted
        // orderIncome.
        String incomingMsg = "到账金额：¥" + MoneyUtils.formatMoney(entity.orderIncome);
        holder.mTvSkillPrice.setText(incomingMsg);
        holder.mTvSkillPrice.setSpanTextSize(6, incomingMsg.length(), 15);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_title_text_color));
        holder.mTvSkillName.setText(entity.serviceName);
        String startTime = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(startTime + " " + entity.orderNum + entity.serviceUnit);
        holder.mIvHeadView.setVisibility(View.VISIBLE);
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.headImg, ImageSize.SIZE_100), holder.mIvHeadView,
                ImageOptions.getHeadOptions());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                // All view types share this layout. The root's layout_ attributes are applied
                // against the RecyclerView.
                View view = getInflater().inflate(R.layout.item_make_order_record, parent, false);
                return new ViewHolder(view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;// 订单状态
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
