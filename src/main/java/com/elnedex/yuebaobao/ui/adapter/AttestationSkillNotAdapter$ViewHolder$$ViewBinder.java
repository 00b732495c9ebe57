/*
 * Connects four views of an AttestationSkillNotAdapter row to its holder: the service icon, its
 * name, the clickable item container and a small category tag image. bind finds each id in the row
 * view and casts it to its field's type, and unbind sets all four fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AttestationSkillNotAdapter$ViewHolder$$ViewBinder<T extends AttestationSkillNotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    // This id must also be present in the inflated row layout, because a required lookup fails
    // when the view is absent.
    view = finder.findRequiredView(source, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
    target.mIvSkillCategoryTag = finder.castView(view, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
  }

  @Override
  public void unbind(T target) {
    target.mIvImage = null;
    target.mTvName = null;
    target.mLlItem = null;
    target.mIvSkillCategoryTag = null;
  }
}
