/*
 * Wires a HomeTitleView to the views inside it. bind looks up each required child in source by id,
 * casts it to the field's type and stores it on the target, and unbind clears the same seven
 * fields. The title text and the extra image also get click listeners that forward to
 * target.onClick, so that one method receives both views and must tell them apart by id.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import com.elnedex.yuebaobao.R;

@SuppressWarnings("unchecked")
public class HomeTitleView$$ViewBinder<T extends HomeTitleView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every one of these ids must exist in the inflated layout.
        target.mIvBackNew = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'"), R.id.iv_back_new, "field 'mIvBackNew'");
        View view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The debouncing listener blocks rapid repeat clicks, so a double tap reaches onClick only
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.mTvExtra = finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra'"), R.id.tv_extra, "field 'mTvExtra'");
        View view1 = (View) finder.findRequiredView(source, R.id.iv_extra, "field 'mIvExtra' and method 'onClick'");
        target.mIvExtra = finder.castView(view1, R.id.iv_extra, "field 'mIvExtra'");
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        target.mTvLeftText = finder.castView((View) finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText'"), R.id.tv_left_text, "field 'mTvLeftText'");
        target.mIvLeftBtn = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_btn, "field 'mIvLeftBtn'"), R.id.iv_left_btn, "field 'mIvLeftBtn'");
        target.mVSystemHolder = finder.castView((View) finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'"), R.id.v_system_holder, "field 'mVSystemHolder'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields lets the child views be released after unbinding, and the target must
        // not use them afterwards.
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mTvExtra = null;
        target.mIvExtra = null;
        target.mTvLeftText = null;
        target.mIvLeftBtn = null;
        target.mVSystemHolder = null;
    }
}
