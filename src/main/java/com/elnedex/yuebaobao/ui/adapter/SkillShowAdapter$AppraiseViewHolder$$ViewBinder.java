/*
 * Binds the seven views of one appraise row to the fields of an AppraiseViewHolder target, and
 * clears them again. bind looks up each id inside source through the ButterKnife finder, which
 * throws with the quoted field description if the view is absent, then casts it to the field's
 * declared type. unbind nulls the same fields so the holder stops referring to the views. The
 * fields are package-private, so this class depends on sharing the holder's package.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillShowAdapter$AppraiseViewHolder$$ViewBinder<T extends SkillShowAdapter.AppraiseViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        target.mIvAppraiseHead = finder.castView(view, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        // tv_nick_name and rb_appraise also exist in the header layout; the lookup is scoped to
        // source, so the two layouts do not clash.
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.rb_appraise, "field 'mRbAppraise'");
        target.mRbAppraise = finder.castView(view, R.id.rb_appraise, "field 'mRbAppraise'");
        view = finder.findRequiredView(source, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        target.mTvAppraiseContent = finder.castView(view, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        view = finder.findRequiredView(source, R.id.it_like, "field 'mItLike'");
        target.mItLike = finder.castView(view, R.id.it_like, "field 'mItLike'");
        view = finder.findRequiredView(source, R.id.it_message, "field 'mItMessage'");
        target.mItMessage = finder.castView(view, R.id.it_message, "field 'mItMessage'");
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
        target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind exactly: every field assigned there is reset here.
        target.mIvAppraiseHead = null;
        target.mTvNickName = null;
        target.mRbAppraise = null;
        target.mTvAppraiseContent = null;
        target.mItLike = null;
        target.mItMessage = null;
        target.mRlComment = null;
    }
}
