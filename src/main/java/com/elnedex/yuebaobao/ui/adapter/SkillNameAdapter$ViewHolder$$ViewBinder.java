/*
 * Connects the three widgets of a skill name cell to SkillNameAdapter.ViewHolder. bind finds each
 * required view by id and casts it, and Butter Knife throws if the layout lacks an id. unbind sets
 * the three fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillNameAdapter$ViewHolder$$ViewBinder<T extends SkillNameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        // The field mIvSkillImage is bound to the id iv_skill_category.
        view = finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillImage'");
        target.mIvSkillImage = finder.castView(view, R.id.iv_skill_category, "field 'mIvSkillImage'");
        view = finder.findRequiredView(source, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
        target.mIvSkillCategoryTag = finder.castView(view, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
    }

    @Override
    public void unbind(T target) {
        target.mTvSkillName = null;
        target.mIvSkillImage = null;
        target.mIvSkillCategoryTag = null;
    }
}
