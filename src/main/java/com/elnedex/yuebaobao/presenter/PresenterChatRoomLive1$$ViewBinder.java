/*
 * Wires the live host's chat room screen into PresenterChatRoomLive1: the title bar icons, title
 * text, title layout and pager. This is the same layout the audience presenter uses. The back and
 * close icons get debounced listeners that both call onViewClicked, and each required lookup fails
 * with the named field when the id is missing.
 */
package com.elnedex.yuebaobao.presenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PresenterChatRoomLive1$$ViewBinder<T extends PresenterChatRoomLive1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // One handler serves both icons; onViewClicked separates them by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  /**
   * Only the five fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mVp = null;
  }
}
