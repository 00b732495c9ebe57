/*
 * Connects SkillCategoryActivity's title bar and list fields to the views with ids layout_title
 * and lv, and clears both fields again on unbind; the activity's ButterKnife.bind call drives the
 * binding.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillCategoryActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.skill.SkillCategoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views.
        target.mLayoutTitle = null;
        target.mLv = null;
    }

}
