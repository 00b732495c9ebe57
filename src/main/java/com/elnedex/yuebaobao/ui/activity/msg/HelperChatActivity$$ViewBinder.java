/*
 * Binds the title bar view with id layout_title into the activity's mLayoutTitle field and clears
 * it again on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class HelperChatActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.msg.HelperChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
  }
}
