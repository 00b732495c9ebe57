/*
 * Fills a MakeOrderRecordAdapter.ViewHolder. bind finds each of the nine record-row views by id
 * inside source and casts it into the field of the same name, and unbind nulls those nine fields
 * again. Each lookup goes through ButterKnife's findRequiredView, which throws if the id is
 * missing from the row layout and names the quoted field in the message. castView reports a
 * mismatch between the view's class and the field's type.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MakeOrderRecordAdapter$ViewHolder$$ViewBinder<T extends MakeOrderRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that MakeOrderRecordAdapter.ViewHolder's constructor passes to
   * ButterKnife.bind.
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
   * Releases every view reference that bind set, leaving the holder's fields null until the next
   * bind.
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
