/*
 * Binds ChooseOrderTypeActivity's title bar and list view to its fields, failing with the quoted
 * field name if either id is missing from the layout, and sets both fields back to null on unbind.
 * No click listeners are attached here; the activity wires list item clicks itself through its
 * adapter.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class ChooseOrderTypeActivity$$ViewBinder<T extends ChooseOrderTypeActivity> implements ButterKnife.ViewBinder<T> {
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
        target.mLayoutTitle = null;
        target.mLv = null;
    }
}
