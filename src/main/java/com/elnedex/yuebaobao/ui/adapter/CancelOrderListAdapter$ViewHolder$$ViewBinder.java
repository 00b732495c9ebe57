/*
 * Binds CancelOrderListAdapter.ViewHolder's reason text, selection icon and divider to views
 * inside an item and throws on a missing id. unbind nulls all three fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CancelOrderListAdapter$ViewHolder$$ViewBinder<T extends CancelOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.iv_profession_select, "field 'mIvProfessionSelect'");
    target.mIvProfessionSelect = finder.castView(view, R.id.iv_profession_select, "field 'mIvProfessionSelect'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    // There is no castView here because the field is a plain View, so any view class is accepted
    // for v_divider.
    target.mVDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mTvProfession = null;
    target.mIvProfessionSelect = null;
    target.mVDivider = null;
  }
}
