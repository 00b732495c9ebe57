/*
 * Finds the label text view by its id in a label row, casts it to its declared type and stores it
 * in the holder, then clears the field on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateLabelAdapter$ViewHolder$$ViewBinder<T extends EvaluateLabelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
  }

  @Override
  public void unbind(T target) {
    target.mTvProfession = null;
  }
}
