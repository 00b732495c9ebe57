/*
 * Fills each view field of a withdrawal detail activity from the view tree passed in as source,
 * and clears those same fields again on unbind. bind looks up each view by resource id and casts
 * it to the type of the matching field in the target. unbind sets to null exactly the fourteen
 * fields that bind assigned. Any field added to the activity needs a matching lookup in bind and a
 * matching clear in unbind.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded to WithDrawDetailActivity so this class can assign the activity's package-private
 * fields directly, since both classes are in the same package.
 */
public class WithDrawDetailActivity$$ViewBinder<T extends WithDrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed by a cast into its own
    // field before the next lookup overwrites it.
    View view;
    // Each pair finds the view by id, then casts it to the field's declared type, for example
    // TitleView for mLayoutTitle. The quoted description names the field in the error ButterKnife
    // raises when the view is absent.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'");
    target.mTvWithdrawStatus = finder.castView(view, R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_total, "field 'mTvWithdrawTotal'");
    target.mTvWithdrawTotal = finder.castView(view, R.id.tv_withdraw_total, "field 'mTvWithdrawTotal'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'");
    target.mTvWithdrawCash = finder.castView(view, R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'");
    target.mLayoutWithdrawCash = finder.castView(view, R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'");
    target.mTvWithdrawDiamond = finder.castView(view, R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'");
    target.mLayoutWithdrawDiamond = finder.castView(view, R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_cut, "field 'mTvWithdrawCut'");
    target.mTvWithdrawCut = finder.castView(view, R.id.tv_withdraw_cut, "field 'mTvWithdrawCut'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_cut, "field 'mLayoutWithdrawCut'");
    target.mLayoutWithdrawCut = finder.castView(view, R.id.layout_withdraw_cut, "field 'mLayoutWithdrawCut'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_actual, "field 'mTvWithdrawActual'");
    target.mTvWithdrawActual = finder.castView(view, R.id.tv_withdraw_actual, "field 'mTvWithdrawActual'");
    view = finder.findRequiredView(source, R.id.layout_withdraw_actual, "field 'mLayoutWithdrawActual'");
    target.mLayoutWithdrawActual = finder.castView(view, R.id.layout_withdraw_actual, "field 'mLayoutWithdrawActual'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_time, "field 'mTvWithdrawTime'");
    target.mTvWithdrawTime = finder.castView(view, R.id.tv_withdraw_time, "field 'mTvWithdrawTime'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_total_tip, "field 'mTvWithdrawTotalTip'");
    target.mTvWithdrawTotalTip = finder.castView(view, R.id.tv_withdraw_total_tip, "field 'mTvWithdrawTotalTip'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_actual_tip, "field 'mTvWithdrawActualTip'");
    target.mTvWithdrawActualTip = finder.castView(view, R.id.tv_withdraw_actual_tip, "field 'mTvWithdrawActualTip'");
  }

  /**
   * Clears every field that bind filled, so the activity keeps no references to the views once
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvWithdrawStatus = null;
    target.mTvWithdrawTotal = null;
    target.mTvWithdrawCash = null;
    target.mLayoutWithdrawCash = null;
    target.mTvWithdrawDiamond = null;
    target.mLayoutWithdrawDiamond = null;
    target.mTvWithdrawCut = null;
    target.mLayoutWithdrawCut = null;
    target.mTvWithdrawActual = null;
    target.mLayoutWithdrawActual = null;
    target.mTvWithdrawTime = null;
    target.mTvWithdrawTotalTip = null;
    target.mTvWithdrawActualTip = null;
  }
}
