/*
 * Fills a city row holder with its divider, name text and selection mark. bind resolves each id in
 * the source, casts it to the field's declared type and assigns it, and unbind sets the same three
 * fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class CityListAdapter$ViewHolder$$ViewBinder<T extends CityListAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = finder.castView(view, R.id.v_divider, "field 'mVDivider'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
        target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    }

    /**
     * Clears exactly the three fields bind assigned, so bind must run again before the holder is
     * used.
     */
    @Override
    public void unbind(T target) {
        target.mVDivider = null;
        target.mTvSkillName = null;
        target.mIvSelect = null;
    }
}
