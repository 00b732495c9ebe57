/*
 * Binds and releases the three views of a HomeSkillCategoryAdapter.ViewHolder for ButterKnife: the
 * category image, its small tag image and the skill name. This holder is a plain object rather
 * than a RecyclerView holder, but the binding is the same: each required view is found by id and
 * cast into its field.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSkillCategoryAdapter$ViewHolder$$ViewBinder<T extends HomeSkillCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    target.mIvSkillCategory = finder.castView(view, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    // The tag image is required even though the adapter may hide it. The view must exist in
    // item_home_skill_category whether or not a row shows it.
    view = finder.findRequiredView(source, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
    target.mIvSkillCategoryTag = finder.castView(view, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSkillCategory = null;
    target.mIvSkillCategoryTag = null;
    target.mTvSkillName = null;
  }
}
