/*
 * Connects the seven comment-row views of VideoDetailAdapter.AppraiseViewHolder to their layout
 * ids. bind looks up each id inside the source through the Finder and casts the result into the
 * matching holder field. unbind clears the same seven fields, so bind has to run before the
 * holder's views are read.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoDetailAdapter$AppraiseViewHolder$$ViewBinder<T extends VideoDetailAdapter.AppraiseViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from the source, and the quoted field name goes
   * into that failure message; castView then turns the plain View into the field's declared type,
   * such as RichTextView for mTvAppraiseContent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
    target.mIvAppraiseHead = finder.castView(view, R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
    target.mTvAppraiseContent = finder.castView(view, R.id.tv_appraise_content, "field 'mTvAppraiseContent'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'mIvFirst'");
    target.mIvFirst = finder.castView(view, R.id.iv_first, "field 'mIvFirst'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.iv_ball, "field 'mIvBall'");
    target.mIvBall = finder.castView(view, R.id.iv_ball, "field 'mIvBall'");
  }

  /**
   * Sets each field that bind filled back to null, so the holder stops holding those views.
   */
  @Override public void unbind(T target) {
    target.mIvAppraiseHead = null;
    target.mTvNickName = null;
    target.mTvAppraiseContent = null;
    target.mIvFirst = null;
    target.mTvTime = null;
    target.mTvEmptyText = null;
    target.mIvBall = null;
  }
}
