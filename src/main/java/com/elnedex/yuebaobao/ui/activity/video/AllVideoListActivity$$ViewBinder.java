/*
 * Binds the views of AllVideoListActivity's layout to its fields and later clears them. bind looks
 * up each id in the given source, casts the view to the field's type and stores it on the target.
 * The post-video image also gets a click listener that calls target.onViewClicked. unbind nulls
 * the same seven fields, so the activity must not use them after unbinding.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class AllVideoListActivity$$ViewBinder<T extends AllVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not found in source, so
        // a layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_post_video, "field 'mIvPostVideo' and method 'onViewClicked'");
        target.mIvPostVideo = finder.castView(view, R.id.iv_post_video, "field 'mIvPostVideo'");
        // The debouncing listener drops clicks that arrive right after one it has handled, so a
        // double tap starts only one publish flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.mTvTitle = null;
        target.mIvPostVideo = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mLayoutTitle = null;
        target.mPager = null;
        target.mIvBackNew = null;
    }
}
