/*
 * Fills the seven view fields of a regular voucher row holder from the inflated row, looking each
 * one up by resource id, and unbind clears exactly those seven fields. The adapter's holder
 * constructor triggers bind through ButterKnife.bind and then reads text colors from three of the
 * bound views, so those fields must be set by the time bind returns.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class VoucherOrderAdapter$VoucherViewHolder$$ViewBinder<T extends VoucherOrderAdapter.VoucherViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The cost view is cast to the app's RichTextView, so the tv_voucher_cost element in the
        // row layout has to be of that type or the cast fails.
        target.mTvVoucherCost = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voucher_cost, "field 'mTvVoucherCost'"), R.id.tv_voucher_cost, "field 'mTvVoucherCost'");
        target.mTvVoucherDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voucher_describe, "field 'mTvVoucherDescribe'"), R.id.tv_voucher_describe, "field 'mTvVoucherDescribe'");
        target.mTvVoucherCondition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voucher_condition, "field 'mTvVoucherCondition'"), R.id.tv_voucher_condition, "field 'mTvVoucherCondition'");
        target.mTvVoucherExpire = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voucher_expire, "field 'mTvVoucherExpire'"), R.id.tv_voucher_expire, "field 'mTvVoucherExpire'");
        target.mTvPromptlyPlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promptly_play, "field 'mTvPromptlyPlay'"), R.id.tv_promptly_play, "field 'mTvPromptlyPlay'");
        target.mIvVoucherState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_voucher_state, "field 'mIvVoucherState'"), R.id.iv_voucher_state, "field 'mIvVoucherState'");
        target.rlItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'"), R.id.rl_item, "field 'rlItem'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound view fields are cleared; the holder's saved color lists are left as they
        // are.
        target.mTvVoucherCost = null;
        target.mTvVoucherDescribe = null;
        target.mTvVoucherCondition = null;
        target.mTvVoucherExpire = null;
        target.mTvPromptlyPlay = null;
        target.mIvVoucherState = null;
        target.rlItem = null;
    }
}
