/*
 * Binds the vertical pager with id vp into VideoShowLargeListActivity.mVp and nulls the field
 * again on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.elnedex.yuebaobao.R;

public class VideoShowLargeListActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.mVp = null;
  }
}
