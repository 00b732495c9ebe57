/*
 * Binds the payment-success screen's four view fields by resource id and routes clicks on the back
 * and check-order views to the target's onClick. Each lookup fails with the quoted description if
 * the view is missing or has the wrong type. The click listeners are DebouncingOnClickListener
 * instances, which drop rapid repeat clicks before calling doClick.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PayOrderSuccessActivity$$ViewBinder<T extends PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
        // The listener goes on view while it still holds the back view; view is reassigned only
        // after this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onClick'");
        target.mTvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.mLayoutTitle = null;
        target.mTvMoney = null;
        target.mTvBack = null;
        target.mTvCheckOrder = null;

    }
}
