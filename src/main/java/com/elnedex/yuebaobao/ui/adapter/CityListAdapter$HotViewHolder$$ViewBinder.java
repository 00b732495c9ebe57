/*
 * Binds the two views of a hot-city row holder. bind looks up the divider and the grid by id in
 * the source and stores them in the holder, and unbind clears both fields so the holder stops
 * referencing the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class CityListAdapter$HotViewHolder$$ViewBinder<T extends CityListAdapter.HotViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = finder.castView(view, R.id.v_divider, "field 'mVDivider'");
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    }

    @Override
    public void unbind(T target) {
        target.mVDivider = null;
        target.mGv = null;
    }
}
