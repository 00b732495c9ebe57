/*
 * Wires the views of the VIP level screen into the fields of a MineVipLevelActivity, and releases
 * them again. bind looks up each of thirteen layout ids in the source, casts the view it finds to
 * the field's declared type and stores it in the target. unbind sets the same thirteen fields back
 * to null. Binding must happen before the activity touches any of these fields, because they stay
 * null until then.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineVipLevelActivity$$ViewBinder<T extends MineVipLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is not in the
    // layout, so a missing view shows up at bind time rather than as a later null. castView
    // likewise reports a view whose class does not fit the field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_chat_btn_single, "field 'mLayoutChatBtnSingle'");
    target.mLayoutChatBtnSingle = finder.castView(view, R.id.layout_chat_btn_single, "field 'mLayoutChatBtnSingle'");
    view = finder.findRequiredView(source, R.id.sc_gv, "field 'mScGv'");
    target.mScGv = finder.castView(view, R.id.sc_gv, "field 'mScGv'");
    view = finder.findRequiredView(source, R.id.tv_vip_jump, "field 'mTvVipJump'");
    target.mTvVipJump = finder.castView(view, R.id.tv_vip_jump, "field 'mTvVipJump'");
    view = finder.findRequiredView(source, R.id.bar_pb, "field 'mBarPb'");
    target.mBarPb = finder.castView(view, R.id.bar_pb, "field 'mBarPb'");
    view = finder.findRequiredView(source, R.id.tv_start_level, "field 'mTvStartLevel'");
    target.mTvStartLevel = finder.castView(view, R.id.tv_start_level, "field 'mTvStartLevel'");
    view = finder.findRequiredView(source, R.id.tv_end_level, "field 'mTvEndLevel'");
    target.mTvEndLevel = finder.castView(view, R.id.tv_end_level, "field 'mTvEndLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_num, "field 'mTvLevelNum'");
    target.mTvLevelNum = finder.castView(view, R.id.tv_level_num, "field 'mTvLevelNum'");
    view = finder.findRequiredView(source, R.id.tv_costed, "field 'mTvCosted'");
    target.mTvCosted = finder.castView(view, R.id.tv_costed, "field 'mTvCosted'");
    view = finder.findRequiredView(source, R.id.tv_no_cost, "field 'mTvNoCost'");
    target.mTvNoCost = finder.castView(view, R.id.tv_no_cost, "field 'mTvNoCost'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.it_go_order, "field 'mItGoOrder'");
    target.mItGoOrder = finder.castView(view, R.id.it_go_order, "field 'mItGoOrder'");
  }

  /**
   * Clears each of the thirteen fields bound in bind, so the activity stops holding references to
   * the view hierarchy. Any access to these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutChatBtnSingle = null;
    target.mScGv = null;
    target.mTvVipJump = null;
    target.mBarPb = null;
    target.mTvStartLevel = null;
    target.mTvEndLevel = null;
    target.mTvLevelNum = null;
    target.mTvCosted = null;
    target.mTvNoCost = null;
    target.mLlContent = null;
    target.mSv = null;
    target.mItGoOrder = null;
  }
}
