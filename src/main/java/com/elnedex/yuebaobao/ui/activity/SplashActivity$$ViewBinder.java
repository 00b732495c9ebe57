/*
 * Binds SplashActivity's splash image field to the view with id iv_splash, failing if it is
 * missing or cannot be cast, and clears the field in unbind so the activity drops the view
 * reference.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SplashActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash'");
    target.mIvSplash = finder.castView(view, R.id.iv_splash, "field 'mIvSplash'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSplash = null;
  }
}
