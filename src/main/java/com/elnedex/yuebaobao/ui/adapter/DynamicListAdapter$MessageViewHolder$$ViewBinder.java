/*
 * Connects a message-row holder to its inflated layout. bind looks up the head image and count
 * views by id and stores them in the holder's fields, and unbind sets those fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicListAdapter$MessageViewHolder$$ViewBinder<T extends DynamicListAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNum = null;
  }
}
