/*
 * Fills a MsgGiftView.ViewHolder from the inflated stub content: the gift type list goes into
 * mRcvGiftType and the pager into mVp. Each is fetched as a required view and cast to its field's
 * type, and unbind nulls both.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgGiftView$ViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.nim.view.MsgGiftView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_gift_type, "field 'mRcvGiftType'");
    target.mRcvGiftType = finder.castView(view, R.id.rcv_gift_type, "field 'mRcvGiftType'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.mRcvGiftType = null;
    target.mVp = null;
  }
}
