/*
 * Finds the input dialog's text field, button and container in the source view by id and stores
 * them on the dialog's fields. It also routes clicks on the button to the dialog's onClick; unbind
 * clears the three fields. findRequiredView fails if an id is absent, so the layout must contain
 * all three.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SimpleInputDialog$$ViewBinder<T extends SimpleInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_shift_to, "field 'mTvShiftTo' and method 'onClick'");
    target.mTvShiftTo = finder.castView(view, R.id.tv_shift_to, "field 'mTvShiftTo'");
    // The debouncing listener ignores a rapid repeat click, so one double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shift_to, "field 'mLlinShiftTo'");
    target.mLlinShiftTo = finder.castView(view, R.id.ll_shift_to, "field 'mLlinShiftTo'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the button view.
    target.mEtInput = null;
    target.mTvShiftTo = null;
    target.mLlinShiftTo = null;
  }
}
