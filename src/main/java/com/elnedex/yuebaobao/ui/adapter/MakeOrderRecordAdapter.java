/*
 * Shows a user's placed-order records in a RecyclerView. getViewType sorts each order by its
 * orderState string into a numbered group, and bindViewHolder sends the row to one bind method per
 * group. Every bind method fills the same ViewHolder with a state label and colour, the service
 * name, the start time with quantity and unit, the location and a head image, and shows or hides
 * the paid amount, reason line and action button to suit the group. showPaidAmount is shared by
 * the groups that show a price. The only outgoing event is the in-progress row's action button,
 * which passes the whole order to the listener set by setAppraiseListener.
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

/**
 * 下单适配器
 *
 */
public class MakeOrderRecordAdapter extends BaseRecyclerAdapter<RespMakeOrderRecordList.OrderListEntity> {

    /**
     * May stay null. bindInProgress checks it before forwarding a click, so taps are ignored until
     * setAppraiseListener is called.
     */
    private OnAppraiseClickListener appraiseListener;

    public MakeOrderRecordAdapter(Context context, List<RespMakeOrderRecordList.OrderListEntity> datas) {
        super(context, datas);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same item layout. The groups differ only in what the bind
        // methods fill in and hide.
        View view = getLayoutInflater().inflate(R.layout.item_make_order_record, null);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[]{};
    }

    @Override
    protected int getViewType(int position) {

        // Any state not listed below keeps 0, which bindViewHolder's default branch draws as in
        // progress. For example, "7" gives 0 and a row labelled "进行中".
        int viewType = 0;

        // orderState must be non-null, since a switch on a null String throws
        // NullPointerException.
        RespMakeOrderRecordList.OrderListEntity orderListEntity = getItemData(position);
        // 按订单状态分组视图类型
        switch (orderListEntity.orderState) {
            case "18":
                viewType = 6;
                break;
            case "1":
            case "2":
                viewType = 1;
                break;
            case "3":
            case "4":
            case "17":
                viewType = 2;
                break;
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                viewType = 3;
                break;
            case "5":
                viewType = 4;
                break;
            case "6":
                viewType = 5;
                break;
        }

        return viewType;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int relPosition, int viewType) {

        RespMakeOrderRecordList.OrderListEntity orderListEntity = getItemData(relPosition);


        // The case numbers must match those that getViewType returns. 0 and any other value fall
        // through to bindInProgress.
        switch (viewType) {
            case 6:
                bindPendingChoice((ViewHolder) viewHolder, orderListEntity);
                break;
            case 1:
                bindUnpaid((ViewHolder) viewHolder, orderListEntity);
                break;
            case 2:
                bindInProgress((ViewHolder) viewHolder, orderListEntity);
                break;
            case 3:
                bindCancelled((ViewHolder) viewHolder, orderListEntity);
                break;
            case 4:
                bindAwaitingAppraise((ViewHolder) viewHolder, orderListEntity);
                break;
            case 5:
                bindCompleted((ViewHolder) viewHolder, orderListEntity);
                break;

            default:
                bindInProgress((ViewHolder) viewHolder, orderListEntity);
                break;
        }

    }

    /** The amount paid, orderPrice × orderNum − cost, as the record rows show it. */
    private void showPaidAmount(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {
        //订单金额异常容错机制
        int cost;
        // Integer.valueOf throws NumberFormatException for a null, empty or non-numeric cost, so
        // any of these is taken as 0.
        try {
            cost = Integer.valueOf(orderListEntity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            cost = 0;
        }

        // Example: orderPrice 50, orderNum 2 and cost "20" give 100 − 20 = 80. With cost "abc" the
        // cost counts as 0, so the same order gives 100.
        String skillPrice = "付款金额：¥" + MoneyUtils.formatMoney(orderListEntity.orderPrice * orderListEntity.orderNum - cost);
        holder.mTvSkillPrice.setText(skillPrice);
        // The prefix "付款金额：¥" is six characters long, so the span from index 6 to the end resizes
        // only the amount, to size 15.
        holder.mTvSkillPrice.setSpanTextSize(6, skillPrice.length(), 15);
    }

    private void bindPendingChoice(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {
        // Visibility is set on every bind rather than left to the layout, because a RecyclerView
        // holder keeps whatever state its previous item left.
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillPrice.setVisibility(View.GONE);
        holder.mTvOrderState.setText("待选择");
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        holder.mTvSkillName.setText(orderListEntity.serviceName);

        // The time line reads the formatted start time, then a space, then orderNum and
        // serviceUnit run together. For example, orderNum 2 with unit "h" ends in " 2h".
        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        //图片
        imageLoader.displayImage("drawable://2130903138", holder.mIvHeadView);
    }

    /**
     * Handles rows in state "1" or "2". They get the label "待支付" or "待确认" in the theme colour,
     * show the paid amount, and have no reason line or action button.
     */
    private void bindUnpaid(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {

        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }

        String stateText = "";
        switch (orderListEntity.orderState) {
            case "1":
                stateText = "待支付";
                break;
            case "2":
                stateText = "待确认";
                break;
            case "3":
                stateText = "待服务";
                break;
            default:
                break;
        }

        // Any state other than "1", "2" or "3" leaves the label empty.
        holder.mTvOrderState.setText(stateText);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));

        showPaidAmount(holder, orderListEntity);

        holder.mTvSkillName.setText(orderListEntity.serviceName);

        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        // The head image comes from getThumbUrl at SIZE_200 with the head display options, the
        // same call the other price-showing groups use.
        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(orderListEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
    }


    /**
     * Handles rows in states "3", "4" and "17", and in any state that getViewType leaves at 0.
     * Defaults are set first and the switch then overrides them. "4" and unlisted states keep
     * "进行中" in the in-progress colour with the "完成" button shown. "3" becomes "待服务" in the theme
     * colour. "17" becomes "退款审核中" with the button hidden.
     */
    private void bindInProgress(ViewHolder holder, final RespMakeOrderRecordList.OrderListEntity orderListEntity) {

        String stateText = "进行中";
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.record_service_ing_text_color));
        holder.mTvSkillAppraise.setText("完成");
        holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
        switch (orderListEntity.orderState) {
            case "3":
                stateText = "待服务";
                holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
                break;
            case "17":
                stateText = "退款审核中";
                holder.mTvSkillAppraise.setVisibility(View.GONE);
                holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                break;
        }

        holder.mTvOrderState.setText(stateText);

        holder.mTvReason.setVisibility(View.GONE);

        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }

        holder.mIvArrow.setVisibility(View.GONE);
        // A new listener is attached on every bind and captures this row's order, so a tap on a
        // recycled holder reports the order it now shows.
        holder.mTvSkillAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appraiseListener != null) {
                    appraiseListener.onAppraiseClick(orderListEntity);
                }
            }
        });

        showPaidAmount(holder, orderListEntity);

        holder.mTvSkillName.setText(orderListEntity.serviceName);

        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(orderListEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
    }

    /**
     * Handles rows in states "9" to "13". They get the label "已取消", or "已过期" for "11", in the
     * plain content colour, with the cancel reason shown and no price or button.
     */
    private void bindCancelled(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {

        String stateText = "已取消";
        if (TextUtils.equals(orderListEntity.orderState, "11")) stateText = "已过期";

        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }

        holder.mTvReason.setText(orderListEntity.cancelReason);

        holder.mTvSkillPrice.setVisibility(View.GONE);

        holder.mTvOrderState.setText(stateText);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_content_text_color));

        holder.mTvSkillName.setText(orderListEntity.serviceName);

        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        if (!TextUtils.isEmpty(orderListEntity.headImg)) {
            imageLoader.displayImage(ImageUrlUtils.getThumbUrl(orderListEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        } else {
            imageLoader.displayImage("drawable://2130903138", holder.mIvHeadView, ImageOptions.getHeadOptions());
        }
    }

    /**
     * Handles rows in state "5". They get the label "待评价" in the theme colour, with the price and
     * action button shown and the arrow and reason hidden.
     */
    private void bindAwaitingAppraise(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {

        holder.mTvOrderState.setText("待评价");

        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }

        holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
        holder.mIvArrow.setVisibility(View.GONE);
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillPrice.setVisibility(View.VISIBLE);

        showPaidAmount(holder, orderListEntity);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));

        holder.mTvSkillName.setText(orderListEntity.serviceName);

        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(orderListEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
    }

    /**
     * Handles rows in state "6". They get the label "完成" in the title colour, with the price shown
     * and the action button and reason hidden.
     */
    private void bindCompleted(ViewHolder holder, RespMakeOrderRecordList.OrderListEntity orderListEntity) {
        holder.mTvOrderState.setText("完成");

        if (TextUtils.isEmpty(orderListEntity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(orderListEntity.position);
        }

        holder.mTvSkillAppraise.setVisibility(View.GONE);
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillPrice.setVisibility(View.VISIBLE);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_title_text_color));

        showPaidAmount(holder, orderListEntity);

        holder.mTvSkillName.setText(orderListEntity.serviceName);

        String time = DateUtils.format(orderListEntity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(time + " " + orderListEntity.orderNum + orderListEntity.serviceUnit);

        imageLoader.displayImage(ImageUrlUtils.getThumbUrl(orderListEntity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
    }

    /**
     * Replaces any earlier listener. Passing null makes taps on the in-progress button do nothing.
     */
    public void setAppraiseListener(OnAppraiseClickListener appraiseListener) {
        this.appraiseListener = appraiseListener;
    }

    /**
     * 静态类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        /**
         * A RichTextView, because showPaidAmount sizes part of its text with setSpanTextSize.
         */
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        /**
         * mTvTime and mTvLocation are ImageTextViews, used here only through setText and
         * setVisibility.
         */
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_location)
        ImageTextView mTvLocation;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_skill_appraise)
        TextView mTvSkillAppraise;

        /**
         * Binds all nine annotated fields from the row view. Every bind method reads them, so they
         * are set here before the adapter binds any order.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAppraiseClickListener {
        /**
         * Receives the whole order shown in the in-progress row whose "完成" button was tapped.
         */
        void onAppraiseClick(RespMakeOrderRecordList.OrderListEntity orderListEntity);
    }
}
