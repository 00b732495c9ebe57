/*
 * Binds the title view and the voucher list of the voucher picker to the fields of the activity,
 * and nulls both again on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VouchersOrderActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.VouchersOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  /**
   * Clears both bound fields so the activity releases the views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
  }
}
