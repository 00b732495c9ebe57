/*
 * Wires the nine view fields of ReceiveOrderAdapter.ViewHolder to their views by id through
 * ButterKnife, and clears them again. bind runs when ButterKnife.bind(this, itemView) is called in
 * the holder's constructor, and unbind sets every one of those fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ReceiveOrderAdapter$ViewHolder$$ViewBinder<T extends ReceiveOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field description if the view is absent. castView then converts the View to the field's
   * declared type, such as RichTextView for mTvSkillPrice, and names the same field if the cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
    target.mTvSkillAppraise = finder.castView(view, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
  }

  /**
   * Nulls exactly the nine fields that bind assigns, so a field added to the holder must be added
   * to both methods.
   */
  @Override public void unbind(T target) {
    target.mTvOrderState = null;
    target.mTvReason = null;
    target.mTvSkillPrice = null;
    target.mIvHeadView = null;
    target.mTvSkillName = null;
    target.mTvTime = null;
    target.mTvLocation = null;
    target.mIvArrow = null;
    target.mTvSkillAppraise = null;
  }
}
