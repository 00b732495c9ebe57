/*
 * Binds the amount dialog's title, input field, submit button and outer layout to
 * ShiftToInputDialog's fields. Only the submit button gets a debounced listener here, forwarding
 * to the dialog's onClick. unbind nulls all four fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ShiftToInputDialog$$ViewBinder<T extends ShiftToInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_shift_to, "field 'mTvShiftTo' and method 'onClick'");
    target.mTvShiftTo = finder.castView(view, R.id.tv_shift_to, "field 'mTvShiftTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outer layout is bound without a listener. The dialog attaches its dismiss-on-click
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.ll_shift_to, "field 'mLlinShiftTo'");
    target.mLlinShiftTo = finder.castView(view, R.id.ll_shift_to, "field 'mLlinShiftTo'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtInput = null;
    target.mTvShiftTo = null;
    target.mLlinShiftTo = null;
  }
}
