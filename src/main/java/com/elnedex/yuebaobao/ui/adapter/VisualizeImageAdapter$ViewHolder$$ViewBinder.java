/*
 * Binds the rounded image view of a row to its ViewHolder field by resource id, and nulls it on
 * unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VisualizeImageAdapter$ViewHolder$$ViewBinder<T extends VisualizeImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
  }

  @Override
  public void unbind(T target) {
    target.mRvImage = null;
  }
}
