/*
 * Connects an appraise row holder to its layout. bind finds each of the nine ids in the source
 * view, casts it to the type of the matching holder field and stores it, and unbind nulls all nine
 * fields. Both the comment block and the empty-placeholder block are bound, because the adapter
 * switches between them per item.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class CommentDetailAdapter$AppraiseViewHolder$$ViewBinder<T extends CommentDetailAdapter.AppraiseViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing from the
        // inflated layout, so every id here must exist in the appraise row layout.
        View view;
        view = finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        target.mIvAppraiseHead = finder.castView(view, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_reply_tag, "field 'mTvReplyTag'");
        target.mTvReplyTag = finder.castView(view, R.id.tv_reply_tag, "field 'mTvReplyTag'");
        view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'mTvReplyName'");
        target.mTvReplyName = finder.castView(view, R.id.tv_reply_name, "field 'mTvReplyName'");
        view = finder.findRequiredView(source, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        target.mTvAppraiseContent = finder.castView(view, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
        target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
        view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'mTvEmptyContent'");
        target.mTvEmptyContent = finder.castView(view, R.id.tv_empty_content, "field 'mTvEmptyContent'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
        target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
        target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    }

    /**
     * Releases the view references held by the holder, in the same field order as bind.
     */
    @Override
    public void unbind(T target) {
        target.mIvAppraiseHead = null;
        target.mTvNickName = null;
        target.mTvReplyTag = null;
        target.mTvReplyName = null;
        target.mTvAppraiseContent = null;
        target.mLlComment = null;
        target.mTvEmptyContent = null;
        target.mRlContent = null;
        target.mRlEmpty = null;
    }
}
