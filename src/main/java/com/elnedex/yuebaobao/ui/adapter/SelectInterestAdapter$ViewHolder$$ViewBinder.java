/*
 * Binds the single TextView of a SelectInterestAdapter.ViewHolder. bind finds the required
 * tv_profession view and casts it into mTvProfession, and unbind sets that field back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SelectInterestAdapter$ViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.ui.adapter.SelectInterestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
  }

  @Override public void unbind(T target) {
    target.mTvProfession = null;
  }
}
