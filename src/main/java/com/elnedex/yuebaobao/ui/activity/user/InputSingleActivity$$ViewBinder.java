/*
 * Binds InputSingleActivity's title view and text field by resource id, and unbind clears both. No
 * listeners are set here, because the activity registers itself on the title in initViews.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class InputSingleActivity$$ViewBinder<T extends InputSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtInput = null;
  }
}
