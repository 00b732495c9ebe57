/*
 * Connects HomeHelpPopWindow to its layout: bind stores the confirm image in mIvHomeGet and fails
 * if the id is absent or is not an ImageView; unbind sets the field back to null.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeHelpPopWindow$$ViewBinder<T extends HomeHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_get, "field 'mIvHomeGet'");
    target.mIvHomeGet = finder.castView(view, R.id.iv_home_get, "field 'mIvHomeGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHomeGet = null;
  }
}
