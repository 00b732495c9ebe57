/*
 * Binds RobberyOrderActivity to its layout. bind looks up fourteen views by id in the source and
 * stores each in the matching field of the target. Eight of those views also get a click listener
 * that forwards to the target's single onClick method. unbind clears the same fourteen fields, so
 * the activity can use them only between a bind call and the next unbind.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets the same binder serve RobberyOrderActivity or any subclass, since it
 * only touches fields and the onClick method that the activity itself declares.
 */
public class RobberyOrderActivity$$ViewBinder<T extends RobberyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If the id is missing from the source, findRequiredView fails with an error that quotes
        // the description string, so a layout lacking any of these views stops binding here.
        // castView then casts to the field's declared type and reports a wrong view class with the
        // same text.
        target.mLayoutTitle = finder.castView((View)finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mIvHeadView = finder.castView((View)finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = finder.castView((View)finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        // One local is reused for every view that needs both a field and a listener, because the
        // listener must go on the same instance that was stored in the field.
        View view;
        // This description names both the field and the onClick method, so a missing view is
        // reported against both bindings.
        view = (View)finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory' and method 'onClick'");
        target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched on the main thread, so rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener calls the same target.onClick, which picks its action by the
                // clicked view's id, so adding a clickable row means adding a case there.
                target.onClick(clickedView);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime' and method 'onClick'");
        target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum' and method 'onClick'");
        target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_unitcost, "field 'mLayoutUnitcost' and method 'onClick'");
        target.mLayoutUnitcost = finder.castView(view, R.id.layout_unitcost, "field 'mLayoutUnitcost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_favorable, "field 'mLayoutFavorable' and method 'onClick'");
        target.mLayoutFavorable = finder.castView(view, R.id.layout_favorable, "field 'mLayoutFavorable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_total, "field 'mLayoutTotal' and method 'onClick'");
        target.mLayoutTotal = finder.castView(view, R.id.layout_total, "field 'mLayoutTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The text field and its counter get only fields here; the activity attaches its own text
        // watcher after binding.
        target.mEtInput = finder.castView((View)finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
        target.mTvCount = finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        view = (View)finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onClick'");
        target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mVSexAge = finder.castView((View)finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
        view = (View)finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite' and method 'onClick'");
        target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls the same fourteen fields that bind filled, so the target stops referencing the views;
     * the click listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mLayoutCategory = null;
        target.mLayoutStartTime = null;
        target.mLayoutNum = null;
        target.mLayoutUnitcost = null;
        target.mLayoutFavorable = null;
        target.mLayoutTotal = null;
        target.mEtInput = null;
        target.mTvCount = null;
        target.mLayoutOrderBtn = null;
        target.mVSexAge = null;
        target.mLayoutSite = null;
    }
}
