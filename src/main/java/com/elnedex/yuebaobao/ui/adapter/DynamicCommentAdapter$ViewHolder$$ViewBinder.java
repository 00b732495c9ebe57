/*
 * Looks up the single head image view by its id in the row's views, casts it and stores it in the
 * holder's field, then clears that field again on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicCommentAdapter$ViewHolder$$ViewBinder<T extends DynamicCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
  }
}
