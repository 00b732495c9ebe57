/*
 * Wires a ChatMsgGiftFragment to its inflated layout. bind looks up the pager, the page indicator,
 * the amount field and the send button by id, and casts each into the matching target field. The
 * amount field and the send button also get a debouncing click listener that forwards to the
 * target's onViewClicked. Each id is fetched with findRequiredView, so a layout missing one of
 * them fails during bind. unbind nulls all four fields.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatMsgGiftFragment$$ViewBinder<T extends com.elnedex.yuebaobao.nim.view.ChatMsgGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'");
    target.mVIndicator = finder.castView(view, R.id.v_indicator, "field 'mVIndicator'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onViewClicked'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_image, "field 'mTvSendImage' and method 'onViewClicked'");
    target.mTvSendImage = finder.castView(view, R.id.tv_send_image, "field 'mTvSendImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVp = null;
    target.mVIndicator = null;
    target.mTvMoney = null;
    target.mTvSendImage = null;
  }
}
