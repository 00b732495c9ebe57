/*
 * Binds and releases the single header image of a HomeLocalTyrantAdapter.ViewHolderIcon for
 * ButterKnife. The ic_icon view is required, and unbind clears the field.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeLocalTyrantAdapter$ViewHolderIcon$$ViewBinder<T extends HomeLocalTyrantAdapter.ViewHolderIcon> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_icon, "field 'mIcIcon'");
    target.mIcIcon = finder.castView(view, R.id.ic_icon, "field 'mIcIcon'");
  }

  @Override
  public void unbind(T target) {
    target.mIcIcon = null;
  }
}
