/*
 * Binds PublishSharePopWindow's single text view by id in bind, failing if the layout lacks it,
 * and clears that field again in unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class PublishSharePopWindow$$ViewBinder<T extends PublishSharePopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_text, "field 'mBtnText'");
    target.mBtnText = finder.castView(view, R.id.btn_text, "field 'mBtnText'");
  }

  @Override public void unbind(T target) {
    target.mBtnText = null;
  }
}
