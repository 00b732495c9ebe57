/*
 * Connects the views of TenTopListActivity's layout to its fields and clears them again. bind
 * looks up each id in the given source, casts the view to the field's declared type and stores it.
 * unbind nulls the same eight fields, so the activity no longer holds on to its views.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class TenTopListActivity$$ViewBinder<T extends TenTopListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so
        // every one of these views has to exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
        target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
        view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
        target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
        view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
        target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
        // mVline is declared as a plain View, so the found view is assigned directly without a
        // cast.
        view = finder.findRequiredView(source, R.id.v_line, "field 'mVline'");
        target.mVline = view;
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so adding a binding means adding a matching
        // null here.
        target.mLayoutTitle = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mTvTitleOne = null;
        target.mTvTitleTwo = null;
        target.mTvTitleThree = null;
        target.mVline = null;
    }
}
