/*
 * Fills the three view fields of RechargeHistoryAdapter.ViewHolder with ButterKnife. bind finds
 * each id in the row, fails naming the field if it is absent, and casts it to the field's type,
 * with mTvMoney becoming an ImageTextView. unbind nulls all three.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RechargeHistoryAdapter$ViewHolder$$ViewBinder<T extends RechargeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
