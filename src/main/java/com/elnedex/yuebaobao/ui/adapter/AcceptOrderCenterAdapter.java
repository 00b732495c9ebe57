/*
 * Fills a RecyclerView with grab-order entries, using one row layout per item.
 * onCreateItemViewHolder inflates the row, and the holder binds its views and remembers the
 * success label's layout text. onBindViewHolder hands each item to bindOrderItem. That method
 * loads the avatar, uses robOrderState to pick the state label, its colour and which of the arrow,
 * accept area and success label show, then formats the times and tags. Every branch sets all three
 * visibilities, because recycled rows keep the previous item's state.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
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
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Des 接单中心列表
 */
public class AcceptOrderCenterAdapter extends BaseRecyclerAdapter<RespAcceptOrderCenter.OrderListEntity> {
    public AcceptOrderCenterAdapter(Activity context, List<RespAcceptOrderCenter.OrderListEntity> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses type 0 and getExtraViewTypes adds none, so every holder is the ViewHolder
        // below.
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespAcceptOrderCenter.OrderListEntity item = getItem(position);
        bindOrderItem((ViewHolder) holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the inflater does not apply the root layout
        // params from the XML.
        View view = getInflater().inflate(R.layout.item_accept_order_center, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getExtraViewTypes() {
        return new int[0];
    }

    private void bindOrderItem(ViewHolder holder, RespAcceptOrderCenter.OrderListEntity item) {
        mImageLoader.displayImage(ImageUrlUtils.buildUrl(item.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvSkillName.setText(item.serviceName);
        String orderState;
        // The theme colour is the default, and only the last branch switches to the item title
        // colour. This way a recycled row always gets its colour reset.
        int orderTextColor = mContext.getResources().getColor(R.color.app_theme_color);
        if (TextUtils.equals(item.robOrderState, "1")) {//待抢单
            orderState = "待抢单";
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.robOrderState, "2")) {//已抢单
            orderState = "已抢单";
            holder.mIvArrow.setVisibility(View.VISIBLE);//显示箭头
            holder.mTvAcceptOrderSuccess.setVisibility(View.VISIBLE);
            holder.mTvAcceptOrderSuccess.setText("待选择");
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);

            holder.mIvArrow.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.robOrderState, "4")) {
            orderState = "已抢单";
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            holder.mTvAcceptOrderSuccess.setVisibility(View.VISIBLE);
            // State 4 restores the label's original layout text cached in the holder. A state 2
            // row overwrites that text with 待选择, and recycling could otherwise carry it over.
            holder.mTvAcceptOrderSuccess.setText(holder.mDefaultSuccessText);
        } else {
            // Any robOrderState other than 1, 2 or 4, null included, lands here.
            orderState = "已被抢";
            holder.mIvArrow.setVisibility(View.VISIBLE);//显示箭头
            holder.mTvAcceptOrderSuccess.setVisibility(View.GONE);
            holder.mLayoutAcceptOrder.setVisibility(View.GONE);
            orderTextColor = mContext.getResources().getColor(R.color.item_title_text_color);
        }
        holder.mTvOrderState.setText(orderState);
        holder.mTvOrderState.setTextColor(orderTextColor);
        // The formatted start time is followed by two spaces, then the count and unit. For
        // example, orderNum 2 and serviceUnit "h" end the text with "  2h".
        String time = DateUtils.formatDate(item.startTime, "MM-dd HH:mm") + "  " + item.orderNum + item.serviceUnit;
        holder.mTvTime.setText(time);
        holder.mTvOrderTimes.setText(DateUtils.formatDate(item.orderTime, "MM-dd HH:mm"));
        if (!TextUtils.isEmpty(item.serviceTagName)) {
            holder.mTvSkillTag.setVisibility(View.VISIBLE);
            // Commas become spaces, so "a,b" shows as "a b". The item itself is changed, so a
            // later bind finds no commas left.
            item.serviceTagName = item.serviceTagName.replaceAll(",", " ");
            holder.mTvSkillTag.setText(item.serviceTagName);
        } else {
            holder.mTvSkillTag.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_accept_order_success)
        TextView mTvAcceptOrderSuccess;
        @Bind(R.id.layout_accept_order)
        RelativeLayout mLayoutAcceptOrder;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        /**
         * Holds the text the success label has in the layout. It is read once in the constructor,
         * before any bind changes it.
         */
        CharSequence mDefaultSuccessText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mDefaultSuccessText = mTvAcceptOrderSuccess.getText();
        }
    }
}
