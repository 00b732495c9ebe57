/*
 * Connects the comment-detail header holder to its layout. bind resolves thirteen ids: first the
 * service block (image, name, price, unit, level, order count, rating), then the reviewer block
 * (avatar, nickname, content, comment area, reply count, star bar). unbind nulls each of them. The
 * header layout reuses several ids that also appear in the appraise row, but each holder class has
 * its own binder, so their fields are filled separately.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class CommentDetailAdapter$HeadViewHolder$$ViewBinder<T extends CommentDetailAdapter.HeadViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is followed by a cast to the declared field type. A view of a different
        // class under the same id therefore fails at bind time, with the quoted field name in the
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.iv_skill, "field 'mIvSkill'");
        target.mIvSkill = finder.castView(view, R.id.iv_skill, "field 'mIvSkill'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
        view = finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'");
        target.mTvSkillRate = finder.castView(view, R.id.tv_skill_rate, "field 'mTvSkillRate'");
        // From here on, the fields describe the review itself rather than the service being
        // reviewed.
        view = finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        target.mIvAppraiseHead = finder.castView(view, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        target.mTvAppraiseContent = finder.castView(view, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
        target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
        view = finder.findRequiredView(source, R.id.rb_appraise, "field 'mRbAppraise'");
        target.mRbAppraise = finder.castView(view, R.id.rb_appraise, "field 'mRbAppraise'");
    }

    /**
     * Leaves the holder without view references; bind must run again before any field is touched.
     */
    @Override
    public void unbind(T target) {
        target.mIvSkill = null;
        target.mTvSkillName = null;
        target.mTvSkillPrice = null;
        target.mTvUnit = null;
        target.mIvSkillLevel = null;
        target.mTvOrderTimes = null;
        target.mTvSkillRate = null;
        target.mIvAppraiseHead = null;
        target.mTvNickName = null;
        target.mTvAppraiseContent = null;
        target.mLlComment = null;
        target.mTvCommentCount = null;
        target.mRbAppraise = null;
    }
}
