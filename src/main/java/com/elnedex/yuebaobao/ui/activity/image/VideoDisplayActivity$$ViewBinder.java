/*
 * Generated Butter Knife binder that finds the player view by id, fails if it is missing, casts it
 * into the player view field, and nulls that field on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoDisplayActivity$$ViewBinder<T extends VideoDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_view, "field 'mSimpleExoView'");
    target.mSimpleExoView = finder.castView(view, R.id.player_view, "field 'mSimpleExoView'");
  }

  @Override public void unbind(T target) {
    target.mSimpleExoView = null;
  }
}
