/*
 * Wires the hot-list fragment's layout to its fields and click handler through ButterKnife's
 * Finder. bind looks up each view by resource id in source, casts it to the field's declared type
 * and stores it on the target. For the three head images and the three collect icons it also
 * installs a listener that forwards the click to target.onClick. unbind clears every field that
 * bind set, so the fragment must not touch those views between unbind and the next bind. The two
 * methods have to stay in step: a field added to bind needs a matching null assignment in unbind.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Generic on T so that any subclass of CharHotListFragment can be bound the same way; the binder
 * keeps no state of its own, and everything it touches lives on target.
 */
public class CharHotListFragment$$ViewBinder<T extends CharHotListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names the quoted field when the id is absent
        // from source, and castView checks the type. Every view listed here must therefore exist
        // in the inflated layout, or bind stops partway and every field after the failing one
        // stays unset.
        target.mLv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
        target.mLlList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_list, "field 'mLlList'"), R.id.ll_list, "field 'mLlList'");
        View view;
        // The view local is reused for each id that needs both a field and a listener, so the view
        // is looked up once and then cast and hooked, not searched for twice.
        view = (View) finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
        target.mIvSecondHead = (com.elnedex.yuebaobao.ui.view.CircleImageView) finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap is not
        // turned into two follow or navigation calls. doClick hands the view to target.onClick,
        // which tells all six clickable views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSecondName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'"), R.id.tv_second_name, "field 'mTvSecondName'");
        target.mTvSecondSexAndAge = (com.elnedex.yuebaobao.ui.view.SexAndAgeView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'"), R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        target.mIvSecondVipLevel = (com.elnedex.yuebaobao.ui.view.VipLevelView) finder.castView((View) finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'"), R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        view = (View) finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
        target.mIvSecondCollect = (ImageView) finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
        target.mIvFirstHead = (com.elnedex.yuebaobao.ui.view.CircleImageView) finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvFirstName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'"), R.id.tv_first_name, "field 'mTvFirstName'");
        target.mTvFirstSexAndAge = (com.elnedex.yuebaobao.ui.view.SexAndAgeView) finder.castView((View) finder.findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'"), R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
        target.mIvFirstVipLevel = (com.elnedex.yuebaobao.ui.view.VipLevelView) finder.castView((View) finder.findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'"), R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
        view = (View) finder.findRequiredView(source, R.id.iv_first_collect, "field 'mIvFirstCollect' and method 'onClick'");
        target.mIvFirstCollect = (ImageView) finder.castView(view, R.id.iv_first_collect, "field 'mIvFirstCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
        target.mIvThirdHead = (com.elnedex.yuebaobao.ui.view.CircleImageView) finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvThirdName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'"), R.id.tv_third_name, "field 'mTvThirdName'");
        target.mTvThirdSexAndAge = (com.elnedex.yuebaobao.ui.view.SexAndAgeView) finder.castView((View) finder.findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'"), R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
        target.mIvThirdVipLevel = (com.elnedex.yuebaobao.ui.view.VipLevelView) finder.castView((View) finder.findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'"), R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
        view = (View) finder.findRequiredView(source, R.id.iv_third_collect, "field 'mIvThirdCollect' and method 'onClick'");
        target.mIvThirdCollect = (ImageView) finder.castView(view, R.id.iv_third_collect, "field 'mIvThirdCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scroll view and the three podium rows are bound last; their visibility is changed
        // later by showRankList and bindTopThree, not here.
        target.mSv = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv, "field 'mSv'"), R.id.sv, "field 'mSv'");
        target.mLlThird = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'"), R.id.ll_third, "field 'mLlThird'");
        target.mLlSecond = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'"), R.id.ll_second, "field 'mLlSecond'");
        target.mLlFirst = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'"), R.id.ll_first, "field 'mLlFirst'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned, so the fragment no longer holds references into
        // the released view hierarchy. The listeners installed on the views themselves are not
        // removed here.
        target.mLv = null;
        target.mLlList = null;
        target.mIvSecondHead = null;
        target.mTvSecondName = null;
        target.mTvSecondSexAndAge = null;
        target.mIvSecondVipLevel = null;
        target.mIvSecondCollect = null;
        target.mIvFirstHead = null;
        target.mTvFirstName = null;
        target.mTvFirstSexAndAge = null;
        target.mIvFirstVipLevel = null;
        target.mIvFirstCollect = null;
        target.mIvThirdHead = null;
        target.mTvThirdName = null;
        target.mTvThirdSexAndAge = null;
        target.mIvThirdVipLevel = null;
        target.mIvThirdCollect = null;
        target.mSv = null;
        target.mLlThird = null;
        target.mLlSecond = null;
        target.mLlFirst = null;
    }
}
