/*
 * Binds a MeWalletActivity's title view and fragment container from the given source and clears
 * both on unbind. Both lookups are required, so a layout missing either id fails during bind.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class MeWalletActivity$$ViewBinder<T extends MeWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not use its title or container fields.
    target.layoutTitle = null;
    target.mLayoutContainer = null;
  }
}
