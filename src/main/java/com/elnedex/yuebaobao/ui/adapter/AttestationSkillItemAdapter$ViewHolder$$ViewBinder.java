/*
 * Connects four views of an AttestationSkillItemAdapter row to its holder. bind finds each id in
 * the row view and casts it to its field's type, and unbind sets the same four fields back to null
 * so the holder no longer points at the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AttestationSkillItemAdapter$ViewHolder$$ViewBinder<T extends AttestationSkillItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // Each lookup is required, so the row layout must contain all four ids or bind fails, naming
    // the field in its message.
    view = finder.findRequiredView(source, R.id.ll_deatil, "field 'mLlDeatil'");
    target.mLlDeatil = finder.castView(view, R.id.ll_deatil, "field 'mLlDeatil'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set.
    target.mIvImage = null;
    target.mTvName = null;
    target.mLlDeatil = null;
    target.mTvState = null;
  }
}
