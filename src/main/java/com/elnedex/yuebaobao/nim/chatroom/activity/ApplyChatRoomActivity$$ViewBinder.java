/*
 * Wires the apply-chat-room screen's views into the activity: bind finds each of ten required
 * views in source, casts it and assigns it to the matching field, and gives the back, close,
 * room-type and send views click listeners that forward to onViewClicked. findRequiredView fails
 * with the given description when a view is absent from the layout. unbind clears the same ten
 * fields, so it must match bind field for field whenever views are added or removed.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ApplyChatRoomActivity$$ViewBinder<T extends ApplyChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // view to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // The room-type view is both a field and a click target; onViewClicked opens the type picker
    // for it.
    view = finder.findRequiredView(source, R.id.tv_chat_room_type, "field 'mTvChatRoomType' and method 'onViewClicked'");
    target.mTvChatRoomType = finder.castView(view, R.id.tv_chat_room_type, "field 'mTvChatRoomType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_chat_room_welcome, "field 'mEtChatRoomWelcome'");
    target.mEtChatRoomWelcome = finder.castView(view, R.id.et_chat_room_welcome, "field 'mEtChatRoomWelcome'");
    view = finder.findRequiredView(source, R.id.tv_welcome_count, "field 'mTvWelcomeCount'");
    target.mTvWelcomeCount = finder.castView(view, R.id.tv_welcome_count, "field 'mTvWelcomeCount'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops holding the views; the click listeners
   * stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mTvChatRoomType = null;
    target.mEtChatRoomWelcome = null;
    target.mTvWelcomeCount = null;
    target.mBtnSend = null;
  }
}
