/*
 * Generated Butter Knife binder that finds the pager view by id, fails if it is missing, casts it
 * into mVp, and nulls it again on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ImageListShowActivity$$ViewBinder<T extends ImageListShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
  }
}
