/*
 * Wires the five views of a price row (name line, toggle, price line, label line and the enclosing
 * layout) into MePriceItemAdapter.ViewHolder by id, and nulls them again on unbind. Each id is
 * looked up first and then cast to the type declared on the holder's field.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MePriceItemAdapter$ViewHolder$$ViewBinder<T extends MePriceItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds the error raised when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.lv_name, "field 'mLvName'");
    target.mLvName = finder.castView(view, R.id.lv_name, "field 'mLvName'");
    view = finder.findRequiredView(source, R.id.btn_toggle, "field 'mBtnToggle'");
    target.mBtnToggle = finder.castView(view, R.id.btn_toggle, "field 'mBtnToggle'");
    view = finder.findRequiredView(source, R.id.lv_price, "field 'mLvPrice'");
    target.mLvPrice = finder.castView(view, R.id.lv_price, "field 'mLvPrice'");
    view = finder.findRequiredView(source, R.id.lv_label, "field 'mLvLabel'");
    target.mLvLabel = finder.castView(view, R.id.lv_label, "field 'mLvLabel'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mLvName = null;
    target.mBtnToggle = null;
    target.mLvPrice = null;
    target.mLvLabel = null;
    target.mLlItem = null;
  }
}
