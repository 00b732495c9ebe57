/*
 * Binds the one avatar view of a heart item into DynamicAttentionAdapter.ViewHolder via
 * ButterKnife, failing if iv_head_view is missing or cannot be cast, and clears it again in
 * unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class DynamicAttentionAdapter$ViewHolder$$ViewBinder<T extends DynamicAttentionAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
  }

  @Override public void unbind(T target) {
    target.mIvHeadView = null;
  }
}
