/*
 * Binds the six views of a voucher row to their ViewHolder fields by resource id: the cost,
 * description, condition and expiry texts, the state image and the play text. unbind nulls all
 * six. Each lookup goes through findRequiredView, so a layout missing any of these ids fails at
 * bind time with an error naming the field. castView converts each view to the type its field
 * declares.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VoucherListAdapter$VoucherViewHolder$$ViewBinder<T extends VoucherListAdapter.VoucherViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_voucher_cost, "field 'mTvVoucherCost'");
    target.mTvVoucherCost = finder.castView(view, R.id.tv_voucher_cost, "field 'mTvVoucherCost'");
    view = finder.findRequiredView(source, R.id.tv_voucher_describe, "field 'mTvVoucherDescribe'");
    target.mTvVoucherDescribe = finder.castView(view, R.id.tv_voucher_describe, "field 'mTvVoucherDescribe'");
    view = finder.findRequiredView(source, R.id.tv_voucher_condition, "field 'mTvVoucherCondition'");
    target.mTvVoucherCondition = finder.castView(view, R.id.tv_voucher_condition, "field 'mTvVoucherCondition'");
    view = finder.findRequiredView(source, R.id.tv_voucher_expire, "field 'mTvVoucherExpire'");
    target.mTvVoucherExpire = finder.castView(view, R.id.tv_voucher_expire, "field 'mTvVoucherExpire'");
    view = finder.findRequiredView(source, R.id.iv_voucher_state, "field 'mIvVoucherState'");
    target.mIvVoucherState = finder.castView(view, R.id.iv_voucher_state, "field 'mIvVoucherState'");
    view = finder.findRequiredView(source, R.id.tv_promptly_play, "field 'mTvPromptlyPlay'");
    target.mTvPromptlyPlay = finder.castView(view, R.id.tv_promptly_play, "field 'mTvPromptlyPlay'");
  }

  @Override
  public void unbind(T target) {
    target.mTvVoucherCost = null;
    target.mTvVoucherDescribe = null;
    target.mTvVoucherCondition = null;
    target.mTvVoucherExpire = null;
    target.mIvVoucherState = null;
    target.mTvPromptlyPlay = null;
  }
}
