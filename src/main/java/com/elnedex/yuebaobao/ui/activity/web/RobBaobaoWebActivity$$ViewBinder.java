/*
 * Binds the web activity's views and clears them again. bind finds the web view, the progress bar
 * and the back icon in the source by id, casts each one into the target's fields, and hooks the
 * back icon to target.onClick. unbind sets the same three fields to null.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RobBaobaoWebActivity$$ViewBinder<T extends RobBaobaoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'");
    target.mPbProgress = finder.castView(view, R.id.pb_progress, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onClick'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // The debouncing listener drops a second click that arrives before its reset runs, so a quick
    // double tap gives only one back step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
    target.mPbProgress = null;
    target.mIvBackNew = null;
  }
}
