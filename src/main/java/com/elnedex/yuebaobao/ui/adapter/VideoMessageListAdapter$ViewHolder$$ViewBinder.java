/*
 * Connects the views of a video comment row to the matching ViewHolder fields by resource id, and
 * clears those fields again on unbind. Each id is looked up with findRequiredView, so a layout
 * that lacks one of them fails at bind time with an error naming the field. castView then converts
 * the found view to the field's declared type.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoMessageListAdapter$ViewHolder$$ViewBinder<T extends VideoMessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_message_head, "field 'mIvMessageHead'");
    target.mIvMessageHead = finder.castView(view, R.id.iv_message_head, "field 'mIvMessageHead'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_message_image, "field 'mIvMessageImage'");
    target.mIvMessageImage = finder.castView(view, R.id.iv_message_image, "field 'mIvMessageImage'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention'");
    target.mIvAttention = finder.castView(view, R.id.iv_attention, "field 'mIvAttention'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mRlMessage'");
    target.mRlMessage = finder.castView(view, R.id.rl_message, "field 'mRlMessage'");
    view = finder.findRequiredView(source, R.id.tv_more_earlier, "field 'mTvMoreEarLier'");
    target.mTvMoreEarLier = finder.castView(view, R.id.tv_more_earlier, "field 'mTvMoreEarLier'");
    // mIvLine is declared as a plain View, so the found view is assigned directly with no castView
    // conversion.
    view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    target.mIvLine = view;
  }

  /**
   * Nulls every field that bind sets, so the holder stops referencing the row's views. Any field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mIvMessageHead = null;
    target.mTvNickName = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mIvMessageImage = null;
    target.mIvAttention = null;
    target.mRlMessage = null;
    target.mTvMoreEarLier = null;
    target.mIvLine = null;
  }
}
