/*
 * Connects MessageViewHolder's avatar and count fields to the views with ids iv_head_view and
 * tv_num, failing through the Finder if either id is missing. unbind then sets both fields back to
 * null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileVideoListAdapter$MessageViewHolder$$ViewBinder<T extends ProfileVideoListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNum = null;
  }
}
