/*
 * Finds the upgrade dialog's background, light, rocket and title views by id and stores them on
 * the dialog. The close image is not kept in a field; only its click is wired, through a
 * debouncing listener, to closeDialog. unbind nulls the four stored fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VipLevelUpdateDialog$$ViewBinder<T extends VipLevelUpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'mIvLight'");
    target.mIvLight = finder.castView(view, R.id.iv_light, "field 'mIvLight'");
    view = finder.findRequiredView(source, R.id.iv_rocket, "field 'mIvRocket'");
    target.mIvRocket = finder.castView(view, R.id.iv_rocket, "field 'mIvRocket'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // No field is assigned for the close image, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
  }

  /**
   * The close image's listener is left in place; only field references are released.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mIvLight = null;
    target.mIvRocket = null;
    target.mTvTitle = null;
  }
}
