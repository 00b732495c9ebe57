/*
 * Copies the tag flow layout and the confirm button out of the inflated popup view into
 * WriteOrderLabelPopWindow's fields by id, with findRequiredView failing when an id is absent;
 * unbind nulls both fields so the popup no longer holds those views.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class WriteOrderLabelPopWindow$$ViewBinder<T extends WriteOrderLabelPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
    target.mLayoutTagFlow = finder.castView(view, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTagFlow = null;
    target.mBtnConfirm = null;
  }
}
