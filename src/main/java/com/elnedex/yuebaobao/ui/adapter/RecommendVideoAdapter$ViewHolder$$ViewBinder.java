/*
 * Populates the avatar, name and follow button fields of a RecommendVideoAdapter row holder from a
 * row view. It fails if any id is absent or belongs to another widget type. unbind returns the
 * three fields to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RecommendVideoAdapter$ViewHolder$$ViewBinder<T extends RecommendVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
    target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mBtnAttention = null;
  }
}
