/*
 * Binds the view_stub ViewStub into mViewStub on bind, failing if the layout lacks that id, and
 * clears the field again on unbind.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgGiftView$$ViewBinder<T extends com.elnedex.yuebaobao.nim.view.MsgGiftView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_stub, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.view_stub, "field 'mViewStub'");
  }

  @Override
  public void unbind(T target) {
    target.mViewStub = null;
  }
}
