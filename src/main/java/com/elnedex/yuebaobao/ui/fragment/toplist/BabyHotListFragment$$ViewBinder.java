/*
 * Connects a BabyHotListFragment to its inflated layout. bind looks up each required view by id
 * inside source and casts it into the matching target field. It also wires six views, the three
 * avatars and the three collect icons, to the fragment's onClick. unbind clears the same twenty
 * fields. bind must run after the layout exists and before the fragment touches any of these
 * fields, and after unbind they are null again.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets one binder serve the fragment or any subclass, since it only writes
 * fields and calls onClick declared on BabyHotListFragment.
 */
public class BabyHotListFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.toplist.BabyHotListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener must come right after
        // the findRequiredView it belongs to, before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
        target.mIvSecondHead = finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap reaches onClick once. doClick passes the
        // tapped view so onClick can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'");
        target.mTvSecondName = finder.castView(view, R.id.tv_second_name, "field 'mTvSecondName'");
        view = finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        target.mTvSecondSexAndAge = finder.castView(view, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
        view = finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        target.mIvSecondVipLevel = finder.castView(view, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
        target.mIvSecondCollect = finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
        // This uses the same debounced forwarding as the avatar above. onClick tells the six
        // sources apart only by view id, so every listener can share one method.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
        target.mIvFirstHead = finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'");
        target.mTvFirstName = finder.castView(view, R.id.tv_first_name, "field 'mTvFirstName'");
        view = finder.findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
        target.mTvFirstSexAndAge = finder.castView(view, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
        view = finder.findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
        target.mIvFirstVipLevel = finder.castView(view, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_first_collect, "field 'mIvFirstCollect' and method 'onClick'");
        target.mIvFirstCollect = finder.castView(view, R.id.iv_first_collect, "field 'mIvFirstCollect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
        target.mIvThirdHead = finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'");
        target.mTvThirdName = finder.castView(view, R.id.tv_third_name, "field 'mTvThirdName'");
        view = finder.findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
        target.mTvThirdSexAndAge = finder.castView(view, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
        view = finder.findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
        target.mIvThirdVipLevel = finder.castView(view, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_third_collect, "field 'mIvThirdCollect' and method 'onClick'");
        target.mIvThirdCollect = finder.castView(view, R.id.iv_third_collect, "field 'mIvThirdCollect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scroll container and the three podium rows are plain field bindings with no
        // listener; the fragment changes their visibility once data arrives.
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view = finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
        target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
        view = finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
        target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
        view = finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
        target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
    }

    @Override
    public void unbind(T target) {
        target.mLv = null;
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
        target.mLlFirst = null;
        target.mLlSecond = null;
        target.mLlThird = null;
    }
}
