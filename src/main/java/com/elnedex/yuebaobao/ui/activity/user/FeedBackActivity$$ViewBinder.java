/*
 * Connects FeedBackActivity's title bar, input field, character counter and submit button to its
 * fields, and sends submit taps, debounced, to its onClick; unbind nulls the four fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class FeedBackActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.user.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // Submit is the only view here that is given a click listener. Each lookup throws if its id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmmit' and method 'onClick'");
    target.btnSubmmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing these after the activity is done drops its references to the layout's views.
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.btnSubmmit = null;
  }
}
