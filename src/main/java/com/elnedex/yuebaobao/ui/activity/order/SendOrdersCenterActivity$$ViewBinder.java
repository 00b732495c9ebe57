/*
 * Binds the title bar, list and pull-to-refresh layout of SendOrdersCenterActivity to its fields
 * and clears them again. bind looks up each id as a required view and casts it; unbind nulls the
 * fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class SendOrdersCenterActivity$$ViewBinder<T extends SendOrdersCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup makes ButterKnife fail, naming the quoted field, if the id is missing
        // or the view has another type.
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = (PtrLayout) finder.castView(view, R.id.ptr, "field 'mPtr'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the old views be released along with the layout.
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mPtr = null;

    }
}
