/*
 * Looks up SkillDetailsListActivity's title bar, tab strip, underline indicator and ViewPager by
 * id in the given source and stores them in the activity's fields; unbind sets all four back to
 * null.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillDetailsListActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name if the id is absent from the layout, and
        // castView converts each view to its field's type before assignment.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
    }

}
