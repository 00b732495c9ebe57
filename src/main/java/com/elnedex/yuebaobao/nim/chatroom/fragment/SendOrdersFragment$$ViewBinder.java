/*
 * Stores the views of the SendOrdersFragment layout in the fragment's fields and sends taps on
 * five of them to the fragment's single onViewClicked handler. bind finds each view by resource id
 * in source, casts it to the field's type and stores it on target. For the clickable views it also
 * attaches a debouncing click listener. unbind mirrors bind: every field that bind set is nulled,
 * so the fragment keeps no view references after its view goes away.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Implements ButterKnife's ViewBinder contract. The bound T lets it write the fragment's
 * package-private fields directly.
 */
public class SendOrdersFragment$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.fragment.SendOrdersFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, and each listener attached below goes on the
        // view found just before it.
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout. A
        // renamed or removed id therefore shows up here, at bind time, rather than as a null field
        // later.
        view = finder.findRequiredView(source, R.id.tv_send_order_category, "field 'mTvSendOrderCategory'");
        target.mTvSendOrderCategory = finder.castView(view, R.id.tv_send_order_category, "field 'mTvSendOrderCategory'");
        view = finder.findRequiredView(source, R.id.layout_send_orders_category, "field 'mLayoutSendOrdersCategory' and method 'onViewClicked'");
        target.mLayoutSendOrdersCategory = finder.castView(view, R.id.layout_send_orders_category, "field 'mLayoutSendOrdersCategory'");
        // The debouncing listener suppresses repeated clicks in quick succession, so a fast double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // Every clickable view forwards to this same method, and the fragment tells them
                // apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_order_sex, "field 'mTvSendOrderSex'");
        target.mTvSendOrderSex = finder.castView(view, R.id.tv_send_order_sex, "field 'mTvSendOrderSex'");
        view = finder.findRequiredView(source, R.id.layout_send_orders_sex, "field 'mLayoutSendOrdersSex' and method 'onViewClicked'");
        target.mLayoutSendOrdersSex = finder.castView(view, R.id.layout_send_orders_sex, "field 'mLayoutSendOrdersSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The input field and its counter are only stored here; text changes are handled inside
        // the fragment.
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onViewClicked'");
        target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The outer container is clickable too; in onViewClicked this id only hides the keyboard.
        view = finder.findRequiredView(source, R.id.ll_send_order, "field 'mLlSendOrder' and method 'onViewClicked'");
        target.mLlSendOrder = finder.castView(view, R.id.ll_send_order, "field 'mLlSendOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The label container gets no listener because it only holds tag views. The tappable tag
        // row is the next view.
        view = finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'");
        target.mLlLabel = finder.castView(view, R.id.ll_label, "field 'mLlLabel'");
        view = finder.findRequiredView(source, R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel' and method 'onViewClicked'");
        target.mLayoutSendOrdersLabel = finder.castView(view, R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind clears only the fragment's references, in the same order bind set them. The click
     * listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTvSendOrderCategory = null;
        target.mLayoutSendOrdersCategory = null;
        target.mTvSendOrderSex = null;
        target.mLayoutSendOrdersSex = null;
        target.mEtInput = null;
        target.mTvCount = null;
        target.mLayoutOrderBtn = null;
        target.mLlSendOrder = null;
        target.mLlLabel = null;
        target.mLayoutSendOrdersLabel = null;
    }
}
