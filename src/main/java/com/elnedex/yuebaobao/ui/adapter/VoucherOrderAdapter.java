/*
 * Shows a list of vouchers in which each item's voucherType picks its row: type 2 gets a single
 * "no voucher" row with a checkbox, and every other type gets a voucher card with cost, name,
 * condition text and expiry. getViewType and onCreateItemViewHolder choose the holder class from
 * the same type value, and onBindViewHolder casts on that same test, so the three must agree.
 * Tapping the no-voucher row checks its box and reports to the listener registered through either
 * setter. Voucher cards grey out their text when the voucher can't be used and restore the
 * layout's colors otherwise.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 订单大厅优惠券适配
 */
public class VoucherOrderAdapter extends
        BaseRecyclerAdapter<RespRobberyOrder.VoucherListEntity> {
    /**
     * Called from the no-voucher row's click handler without a null test, so it has to be set
     * before that row can be tapped.
     */
    public OnNoVoucherChosenListener listener;

    public void setListener(OnNoVoucherChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener; both setters write the one field.
     */
    public void setOnNoVoucherChosenListener(OnNoVoucherChosenListener listener) { setListener(listener); }

    public VoucherOrderAdapter(Context context, List<RespRobberyOrder.VoucherListEntity> data) {
        super(context, data);
    }

    @Override
    protected int getViewType(int position) {
        return mData.get(position).voucherType;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                    int viewType) {
        // The type 2 test here matches the one in onCreateItemViewHolder, so the cast holder is
        // the one created for that type.
        if (viewType == 2) {
            bindLastViewHolder((VoucherLastViewHolder) holder, position);
        } else {
            bindVoucherViewHolder((VoucherViewHolder) holder, position);
        }
    }

    private void bindLastViewHolder(final VoucherLastViewHolder holder, int position) {
        holder.mLlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is only ever set to selected here; binding the row again does not
                // clear it.
                holder.mIvNo.setSelected(true);
                listener.onNoVoucherChosen();
            }
        });
    }

    private void bindVoucherViewHolder(VoucherViewHolder holder, int position) {
        RespRobberyOrder.VoucherListEntity voucher = getItem(position);
        holder.mIvVoucherState.setVisibility(View.GONE); //不显示选中图标

        holder.mTvVoucherCost.setText("¥" + MoneyUtils.formatMoney(voucher.cost));
        // The span runs from index 0 to 1, which covers only the "¥" sign prepended on the line
        // above.
        holder.mTvVoucherCost.setSizeSpan(0, 1, 15);
        holder.mTvVoucherDescribe.setText(voucher.voucherName);

        // TextUtils.isEmpty is true for null or empty, so either case falls back to the descrition
        // field.
        if (TextUtils.isEmpty(voucher.voucherDescription)) {
            holder.mTvVoucherCondition.setText(voucher.descrition);
        } else {
            holder.mTvVoucherCondition.setText(voucher.voucherDescription);
        }

        holder.mTvVoucherExpire.setText("有效期至" + DateUtils.formatTime(voucher.expireTime, "yyyy-MM-dd HH:mm"));
        // Holders are reused across positions, so the usable branch must put back the colors saved
        // at construction; without it a row that once showed an unusable voucher would stay grey.
        if (!voucher.canUsed) {
            holder.mTvVoucherCost.setTextColor(mContext.getResources().getColor(R.color.input_hint_color));
            holder.mTvVoucherDescribe.setTextColor(mContext.getResources().getColor(R.color.input_hint_color));
            holder.mTvVoucherCondition.setTextColor(mContext.getResources().getColor(R.color.input_hint_color));
        } else {
            holder.mTvVoucherCost.setTextColor(holder.mCostColors);
            holder.mTvVoucherDescribe.setTextColor(holder.mDescribeColors);
            holder.mTvVoucherCondition.setTextColor(holder.mConditionColors);
        }

        holder.mTvPromptlyPlay.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            view = getInflater().inflate(R.layout.item_vourcher_last, null, false);
            holder = new VoucherLastViewHolder(view);
        } else {
            view = getInflater().inflate(R.layout.item_voucher, null, false);
            holder = new VoucherViewHolder(view);
        }
        return holder;
    }

    @Override
    protected int[] getFooterTypes() {
        // Empty array: this adapter declares no footer view types.
        return new int[0];
    }

    public static class VoucherViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_voucher_cost)
        RichTextView mTvVoucherCost;
        @Bind(R.id.tv_voucher_describe)
        TextView mTvVoucherDescribe;
        @Bind(R.id.tv_voucher_condition)
        TextView mTvVoucherCondition;
        @Bind(R.id.tv_voucher_expire)
        TextView mTvVoucherExpire;
        @Bind(R.id.tv_promptly_play)
        TextView mTvPromptlyPlay;
        @Bind(R.id.iv_voucher_state)
        ImageView mIvVoucherState;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;
        /**
         * Original text colors read from the layout right after binding, before any onBind call
         * can change them.
         */
        ColorStateList mCostColors;
        ColorStateList mDescribeColors;
        ColorStateList mConditionColors;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mCostColors = mTvVoucherCost.getTextColors();
            mDescribeColors = mTvVoucherDescribe.getTextColors();
            mConditionColors = mTvVoucherCondition.getTextColors();
        }
    }

    public static class VoucherLastViewHolder extends RecyclerView.ViewHolder {
        //是否选择优惠券
        @Bind(R.id.iv_no)
        CheckBox mIvNo;
        //暂不使用优惠劵
        @Bind(R.id.tv_no)
        TextView mTvNo;
        @Bind(R.id.ll_no)
        LinearLayout mLlNo;

        public VoucherLastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnNoVoucherChosenListener {
        void onNoVoucherChosen();
    }
}
