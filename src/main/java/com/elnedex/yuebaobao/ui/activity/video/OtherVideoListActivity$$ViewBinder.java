/*
 * Looks up the title bar, list and pull-to-refresh views by id in the given source and casts them
 * into the activity's bound fields. Because findRequiredView is used, a layout without one of
 * these ids fails during bind instead of leaving a null field.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class OtherVideoListActivity$$ViewBinder<T extends OtherVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mPtr = (PtrLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the three references lets the views be collected after unbind, so bind must run
        // again before these fields are used.
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mPtr = null;
    }
}
