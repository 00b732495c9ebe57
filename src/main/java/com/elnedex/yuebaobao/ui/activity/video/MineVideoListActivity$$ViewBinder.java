/*
 * Wires the views of a MineVideoListActivity to its fields. bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it on the target, and
 * unbind sets the same eight fields back to null. The network-refresh button is the one view that
 * also gets a click listener, which forwards to the activity's onViewClicked. The field
 * description passed with each id only names the field in the failure raised when a required view
 * is missing or has the wrong type.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

/**
 * Binding order does not matter between fields, but the activity must already have its content
 * view set, since every lookup here is required and fails on a missing id.
 */
public class MineVideoListActivity$$ViewBinder<T extends MineVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mPtr = (PtrLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
        target.mIvEmptyImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mTvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
        View view;
        // The button's view is held in a local so one lookup serves both the field cast and the
        // listener registration below.
        view = (View) finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onViewClicked'");
        target.mBtnNetworkRefresh = (Button) finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLayoutNetworkError = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mTvLastDynamicCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'"), R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'");
    }

    /**
     * Clears every field bind set, so the activity keeps no view references after unbinding and
     * any later read of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
        target.mTvLastDynamicCount = null;
    }
}
