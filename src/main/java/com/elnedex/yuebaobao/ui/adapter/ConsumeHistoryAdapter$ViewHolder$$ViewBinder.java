/*
 * Wires the three text views of a spending-history row into ConsumeHistoryAdapter.ViewHolder
 * through ButterKnife: bind looks each view up by id in the source and casts it to the field's
 * type, and unbind clears the same fields again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class ConsumeHistoryAdapter$ViewHolder$$ViewBinder<T extends ConsumeHistoryAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the failure if a view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvMoney = null;
  }
}
