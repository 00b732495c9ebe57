/*
 * Binds the title and the required list view of the profession screen into a
 * SelectProfessionActivity by resource id and casts each to its field type; unbind nulls both
 * fields. No listeners are attached here, since the activity sets them itself.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SelectProfessionActivity$$ViewBinder<T extends SelectProfessionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
  }
}
