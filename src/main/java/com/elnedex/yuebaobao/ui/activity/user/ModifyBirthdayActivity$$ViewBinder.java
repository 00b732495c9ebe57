/*
 * Binds the views of the birthday editing screen into a ModifyBirthdayActivity and releases them
 * on unbind. Each id is found and cast to its field's type. The age and constellation rows also
 * get click listeners that forward to the activity's onClick, and this is how that annotated
 * method actually gets called.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ModifyBirthdayActivity$$ViewBinder<T extends ModifyBirthdayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.layout_age, "field 'mLayoutAge' and method 'onClick'");
    target.mLayoutAge = finder.castView(view, R.id.layout_age, "field 'mLayoutAge'");
    // DebouncingOnClickListener ignores a click that comes in right after another, then forwards
    // the accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'mTvConstellation'");
    target.mTvConstellation = finder.castView(view, R.id.tv_constellation, "field 'mTvConstellation'");
    view = finder.findRequiredView(source, R.id.layout_constellation, "field 'mLayoutConstellation' and method 'onClick'");
    target.mLayoutConstellation = finder.castView(view, R.id.layout_constellation, "field 'mLayoutConstellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvAge = null;
    target.mLayoutAge = null;
    target.mTvConstellation = null;
    target.mLayoutConstellation = null;
  }
}
