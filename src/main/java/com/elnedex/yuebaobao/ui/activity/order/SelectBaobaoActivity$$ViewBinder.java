/*
 * Binds the three views that SelectBaobaoActivity declares with @Bind to its fields and clears
 * them again. bind looks up each id in the source, then casts the view to the field's type; unbind
 * nulls the fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.OrderCountDownView;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SelectBaobaoActivity$$ViewBinder<T extends SelectBaobaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so ButterKnife fails with the quoted field name if the layout
        // lacks the id or the view has another type.
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.v_order_count_down, "field 'mVOrderCountDown'");
        target.mVOrderCountDown = (OrderCountDownView) finder.castView(view, R.id.v_order_count_down, "field 'mVOrderCountDown'");
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's hold on views from a layout that is going away.
        target.mRv = null;
        target.mVOrderCountDown = null;
        target.mLayoutTitle = null;
    }
}
