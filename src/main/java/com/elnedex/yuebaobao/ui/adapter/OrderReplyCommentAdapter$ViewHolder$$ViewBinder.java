/*
 * Connects each view field of OrderReplyCommentAdapter.ViewHolder to the child view with the
 * matching resource id under the given source, and clears those fields again. ButterKnife.bind in
 * the holder's constructor reaches bind with a Finder and the item view as source. Each field is
 * looked up with findRequiredView, then cast to the field's declared type with castView. The
 * quoted field name is used in the error if a view is absent or has the wrong type. unbind nulls
 * the same set of fields, so after it the holder keeps no references into the item layout.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OrderReplyCommentAdapter$ViewHolder$$ViewBinder<T extends OrderReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder. Any id missing from item_order_reply_comment fails the whole bind, so a
   * layout change that removes or renames one of these ids must also remove the matching field.
   * Otherwise every holder creation throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view local is reused for each lookup. It only carries the found view from
    // findRequiredView into the following castView or assignment.
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'");
    target.mIvSkillImage = finder.castView(view, R.id.iv_skill_image, "field 'mIvSkillImage'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
    target.mIvAppraiseHead = finder.castView(view, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'");
    target.mTvSkillRate = finder.castView(view, R.id.tv_skill_rate, "field 'mTvSkillRate'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'");
    target.mLlSkill = finder.castView(view, R.id.ll_skill, "field 'mLlSkill'");
    view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
    // mVLineHeader is declared as plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.v_line_header, "field 'mVLineHeader'");
    target.mVLineHeader = view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_skill_prices, "field 'mTvSkillPrices'");
    target.mTvSkillPrices = finder.castView(view, R.id.tv_skill_prices, "field 'mTvSkillPrices'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder'");
    target.mLlOrder = finder.castView(view, R.id.ll_order, "field 'mLlOrder'");
    // The layout id here is ll_service while the field is mLlServer. A rename on either side has
    // to keep this pairing.
    view = finder.findRequiredView(source, R.id.ll_service, "field 'mLlServer'");
    target.mLlServer = finder.castView(view, R.id.ll_service, "field 'mLlServer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
  }

  /**
   * Nulls exactly the fields that bind set, one for one. Any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.mTvSkillPrice = null;
    target.mIvSkillImage = null;
    target.mTvSkillName = null;
    target.mIvArrow = null;
    target.mIvAppraiseHead = null;
    target.mTvNickName = null;
    target.mTvCommentContent = null;
    target.mTvReply = null;
    target.mLlComment = null;
    target.mIvSkillLevel = null;
    target.mTvOrderTimes = null;
    target.mTvSkillRate = null;
    target.mLlSkill = null;
    target.mTvSkillTag = null;
    target.mRlHeader = null;
    target.mVLineHeader = null;
    target.mTvOrderState = null;
    target.mTvSkillPrices = null;
    target.mLlOrder = null;
    target.mLlServer = null;
    target.mTvTime = null;
    target.mTvDuration = null;
    target.mTvOrderTime = null;
  }
}
