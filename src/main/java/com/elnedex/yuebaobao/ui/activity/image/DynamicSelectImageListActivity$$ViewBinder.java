/*
 * Generated Butter Knife binder for the image preview screen. bind finds the photo view, progress
 * bar, crop row and title bar by id, fails if any is missing, and casts each to its field type;
 * unbind nulls all four fields.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicSelectImageListActivity$$ViewBinder<T extends DynamicSelectImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow'");
    target.mIvShow = finder.castView(view, R.id.iv_show, "field 'mIvShow'");
    view = finder.findRequiredView(source, R.id.v_progress, "field 'mVProgress'");
    target.mVProgress = finder.castView(view, R.id.v_progress, "field 'mVProgress'");
    view = finder.findRequiredView(source, R.id.rl_tailor, "field 'mRlTailor'");
    target.mRlTailor = finder.castView(view, R.id.rl_tailor, "field 'mRlTailor'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
  }

  /**
   * Clears every reference set in bind so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvShow = null;
    target.mVProgress = null;
    target.mRlTailor = null;
    target.mLayoutTitle = null;
  }
}
