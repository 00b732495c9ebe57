/*
 * Binds the views of CityListActivity's layout into its fields by resource id, casting each to the
 * field's type, and unbinding nulls the same five fields.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CityListActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.CityListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if an id is missing, so every one of these views must exist in
        // the layout. The quoted field name only appears in that error.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.tv_city_letter, "field 'mTvCityLetter'");
        target.mTvCityLetter = finder.castView(view, R.id.tv_city_letter, "field 'mTvCityLetter'");
        view = finder.findRequiredView(source, R.id.v_slide_bar, "field 'mVSlideBar'");
        target.mVSlideBar = finder.castView(view, R.id.v_slide_bar, "field 'mVSlideBar'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    }

    @Override
    public void unbind(T target) {
        // After this, any use of these fields in the activity would hit null.
        target.mLayoutTitle = null;
        target.mLv = null;
        target.mTvCityLetter = null;
        target.mVSlideBar = null;
        target.mEtInput = null;
    }
}
