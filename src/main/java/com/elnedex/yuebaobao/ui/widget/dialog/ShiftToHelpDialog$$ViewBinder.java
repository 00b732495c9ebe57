/*
 * Connects the transfer confirmation layout to ShiftToHelpDialog. bind stores six views in the
 * target's fields, and gives cancel, confirm and the reminder row a debounced click listener that
 * calls the target's onClick. The icon, title and description are only stored. unbind nulls the
 * same six fields, and the dialog calls bind from initView before it reads any field.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ShiftToHelpDialog$$ViewBinder<T extends ShiftToHelpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is missing from the inflated layout, naming the
    // field in the message.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, confirm and the reminder row all share one onClick, which switches on the view id to
    // tell them apart.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_is_message, "field 'mLlIsMessage' and method 'onClick'");
    target.mLlIsMessage = finder.castView(view, R.id.ll_is_message, "field 'mLlIsMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The help icon has no listener of its own. Clicks on the enclosing reminder row toggle its
    // image.
    view = finder.findRequiredView(source, R.id.iv_help, "field 'mIvHelp'");
    target.mIvHelp = finder.castView(view, R.id.iv_help, "field 'mIvHelp'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
  }

  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mLlIsMessage = null;
    target.mIvHelp = null;
    target.mTvTitleName = null;
    target.mTvDescribe = null;
  }
}
