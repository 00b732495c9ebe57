/*
 * Binds the avatar view of a reward row to its ViewHolder field by resource id, and nulls it again
 * on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoRewardAdapter$ViewHolder$$ViewBinder<T extends VideoRewardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
  }
}
