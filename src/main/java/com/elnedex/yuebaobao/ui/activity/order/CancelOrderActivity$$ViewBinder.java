/*
 * Connects CancelOrderActivity's annotated fields to views in the inflated layout and sends taps
 * on the commit button to the activity's onClick. bind must run after the layout is set, and
 * unbind clears the view references again.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class CancelOrderActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if the id is absent. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    // Only the commit button gets a listener. The debouncing wrapper drops a second tap that
    // arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_tip, "field 'mIvCancelTip'");
    target.mIvCancelTip = finder.castView(view, R.id.iv_cancel_tip, "field 'mIvCancelTip'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
    target.mEtInput = null;
    target.mBtnCommit = null;
    target.mIvCancelTip = null;
  }
}
