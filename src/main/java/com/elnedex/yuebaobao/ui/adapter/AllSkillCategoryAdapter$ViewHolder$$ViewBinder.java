/*
 * Binds an AllSkillCategoryAdapter.ViewHolder. bind finds the category image, the category name
 * and the nested grid in the source view, fails with the quoted description if an id is missing,
 * and casts each view to its field type. unbind sets the three fields to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AllSkillCategoryAdapter$ViewHolder$$ViewBinder<T extends AllSkillCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    target.mIvSkillCategory = finder.castView(view, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    view = finder.findRequiredView(source, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
    target.mTvSkillCategoryName = finder.castView(view, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
    view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    target.mGvSkillCategory = finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSkillCategory = null;
    target.mTvSkillCategoryName = null;
    target.mGvSkillCategory = null;
  }
}
