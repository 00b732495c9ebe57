/*
 * Binds the nine views of a skill list row to the matching ProfileSkillListAdapter.ViewHolder
 * fields, and clears them again. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it. unbind nulls the same fields in the same order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileSkillListAdapter$ViewHolder$$ViewBinder<T extends ProfileSkillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the quoted field name
    // is only used in that failure message.
    view = finder.findRequiredView(source, R.id.iv_skill, "field 'mIvSkill'");
    // castView converts the found view to the field's type, so the layout must use a compatible
    // widget for each id.
    target.mIvSkill = finder.castView(view, R.id.iv_skill, "field 'mIvSkill'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'");
    target.mTvSkillRate = finder.castView(view, R.id.tv_skill_rate, "field 'mTvSkillRate'");
    view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    view = finder.findRequiredView(source, R.id.iv_discount, "field 'mIvDiscount'");
    target.mIvDiscount = finder.castView(view, R.id.iv_discount, "field 'mIvDiscount'");
    view = finder.findRequiredView(source, R.id.iv_video_tag, "field 'mIvVideoTag'");
    target.mIvVideoTag = finder.castView(view, R.id.iv_video_tag, "field 'mIvVideoTag'");
    view = finder.findRequiredView(source, R.id.layout_thumb, "field 'mLayoutThumb'");
    target.mLayoutThumb = finder.castView(view, R.id.layout_thumb, "field 'mLayoutThumb'");
  }

  /**
   * Every field assigned in bind is reset here, so the holder stops referring to the row's views;
   * a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvSkill = null;
    target.mTvSkillName = null;
    target.mTvSkillPrice = null;
    target.mTvOrderTimes = null;
    target.mTvSkillRate = null;
    target.mTvSkillTag = null;
    target.mIvDiscount = null;
    target.mIvVideoTag = null;
    target.mLayoutThumb = null;
  }
}
