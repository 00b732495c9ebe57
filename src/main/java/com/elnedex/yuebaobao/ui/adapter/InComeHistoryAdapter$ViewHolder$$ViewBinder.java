/*
 * Looks up the type, time and amount text views of a money-income row and stores them in an
 * InComeHistoryAdapter holder. Unbinding clears them so the holder no longer refers to the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class InComeHistoryAdapter$ViewHolder$$ViewBinder<T extends InComeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id in the row layout, or binding fails with an error naming the
    // field.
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
