/*
 * Fills the nine view fields of a message row holder by looking each id up in the row's views, and
 * sets every field back to null on unbind. Each lookup is required: if an id is absent from the
 * layout, ButterKnife's finder throws, naming the field in its message. Every field but the
 * divider line is cast to its declared widget type before it is stored.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicMessageAdapter$ViewHolder$$ViewBinder<T extends DynamicMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    target.mIvLine = view;
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the set of fields bound above, so the holder no longer holds any of
    // the row's views.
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
