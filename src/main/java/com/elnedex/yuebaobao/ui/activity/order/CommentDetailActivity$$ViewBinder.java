/*
 * Wires the five view fields of CommentDetailActivity to their layout views. bind looks up each id
 * in the source through the Finder, casts it to the field's type and assigns it. unbind sets the
 * same five fields back to null so the activity drops its view references. Every lookup is
 * required, so a missing id fails with a message naming the field.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CommentDetailActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each view is cast and stored before the next find replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
    target.mLayoutCommentInput = finder.castView(view, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mTvReply = null;
    target.mEtInput = null;
    target.mLayoutCommentInput = null;
  }
}
