/*
 * Binds the image, video tag and thumbnail frame of a profile video cell to
 * ProfileVideoGridAdapter.ViewHolder. Each id must exist in the layout and match the field's type.
 * unbind nulls the three fields again.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileVideoGridAdapter$ViewHolder$$ViewBinder<T extends ProfileVideoGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_skill, "field 'mIvSkill'");
    target.mIvSkill = finder.castView(view, R.id.iv_skill, "field 'mIvSkill'");
    view = finder.findRequiredView(source, R.id.iv_video_tag, "field 'mIvVideoTag'");
    target.mIvVideoTag = finder.castView(view, R.id.iv_video_tag, "field 'mIvVideoTag'");
    view = finder.findRequiredView(source, R.id.layout_thumb, "field 'mLayoutThumb'");
    target.mLayoutThumb = finder.castView(view, R.id.layout_thumb, "field 'mLayoutThumb'");
  }

  /**
   * Clears exactly the fields set in bind, so the holder stops referring to the cell's views.
   */
  @Override public void unbind(T target) {
    target.mIvSkill = null;
    target.mIvVideoTag = null;
    target.mLayoutThumb = null;
  }
}
