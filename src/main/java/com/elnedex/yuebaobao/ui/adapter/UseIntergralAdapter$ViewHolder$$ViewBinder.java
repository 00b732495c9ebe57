/*
 * Binds the three text fields of UseIntergralAdapter.ViewHolder to the tv_type, tv_time and
 * tv_money views of a row, and clears them on unbind. Each lookup is required and cast to
 * TextView. A missing view, or a view of another class, stops binding with an error naming the
 * field.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class UseIntergralAdapter$ViewHolder$$ViewBinder<T extends UseIntergralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  /**
   * Nulling the fields drops the row's views until the next bind.
   */
  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvMoney = null;
  }
}
