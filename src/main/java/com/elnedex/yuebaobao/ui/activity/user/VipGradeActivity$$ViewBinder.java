/*
 * Binds the single required title view of VipGradeActivity by id into mLayoutTitle and clears it
 * on unbind; a missing layout_title id makes bind fail with an error naming the field.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VipGradeActivity$$ViewBinder<T extends VipGradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field \'mLayoutTitle\'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field \'mLayoutTitle\'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
    }
}
