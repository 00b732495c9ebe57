/*
 * Fills the three view fields of ChooseOrderTypeAdapter.ViewHolder from a view tree on bind, and
 * sets them back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;

public class ChooseOrderTypeAdapter$ViewHolder$$ViewBinder<T extends ChooseOrderTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing under source, and
    // castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    target.mIvSkillCategory = (ImageView) finder.castView(view, R.id.iv_skill_category, "field 'mIvSkillCategory'");
    view = finder.findRequiredView(source, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
    target.mTvSkillCategoryName = (TextView) finder.castView(view, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
    view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    target.mGvSkillCategory = (ScrollGridView) finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
  }

  @Override public void unbind(T target) {
    target.mIvSkillCategory = null;
    target.mTvSkillCategoryName = null;
    target.mGvSkillCategory = null;
  }
}
