/*
 * Binds the list and cancel view of an ItemMenuPopWindow and sends clicks on the cancel view to
 * the popup's no-argument onClick; unbind clears both fields. List item clicks are not wired here,
 * the popup attaches them itself after binding.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ItemMenuPopWindow$$ViewBinder<T extends ItemMenuPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list has no listener, so it is cast and assigned directly without keeping the view in
    // the local.
    target.mLv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mTvCancel = null;
  }
}
