/*
 * Connects OrderReplyHelpPopWindow to its layout: bind casts the confirm image into
 * mIvOrderReplyGet and fails if the id is missing or mistyped, and unbind clears the field.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OrderReplyHelpPopWindow$$ViewBinder<T extends OrderReplyHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_reply_get, "field 'mIvOrderReplyGet'");
    target.mIvOrderReplyGet = finder.castView(view, R.id.iv_order_reply_get, "field 'mIvOrderReplyGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvOrderReplyGet = null;
  }
}
