/*
 * Connects the apply-chat-room explanation screen's title view and apply button to their activity
 * fields; clicks on the button pass through a debouncing listener to onClick, and unbind clears
 * both fields. findRequiredView fails with the given description when either view is missing.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ApplyChatRoomExplainActivity$$ViewBinder<T extends ApplyChatRoomExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_apply_btn, "field 'mLayoutApplyBtn' and method 'onClick'");
    target.mLayoutApplyBtn = finder.castView(view, R.id.layout_apply_btn, "field 'mLayoutApplyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutApplyBtn = null;
  }
}
