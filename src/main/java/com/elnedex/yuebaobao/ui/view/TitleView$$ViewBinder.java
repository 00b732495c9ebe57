/*
 * Wires a TitleView to the children of its inflated layout. For each of six ids, bind looks up the
 * child and casts it to the field's type. It then assigns the child to the matching field and sets
 * a click listener that forwards to target.onClick, which tells the views apart by id. unbind
 * clears the six fields again. Because the fields are assigned directly from this class, those
 * fields in TitleView must be visible within the package, not private.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class TitleView$$ViewBinder<T extends TitleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming this description if the id is missing,
        // so the layout must contain every one of these six children.
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onClick'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a
        // double tap on back or extra does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra' and method 'onClick'");
        target.mTvExtra = finder.castView(view, R.id.tv_extra, "field 'mTvExtra'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_extra, "field 'mIvExtra' and method 'onClick'");
        target.mIvExtra = finder.castView(view, R.id.iv_extra, "field 'mIvExtra'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText' and method 'onClick'");
        target.mTvLeftText = finder.castView(view, R.id.tv_left_text, "field 'mTvLeftText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mIvLeftBtn is declared at the end of TitleView, but it is bound here in the same pass as
        // the others, so it is set before the constructor calls refreshViews.
        view = finder.findRequiredView(source, R.id.iv_left_btn, "field 'mIvLeftBtn' and method 'onClick'");
        target.mIvLeftBtn = finder.castView(view, R.id.iv_left_btn, "field 'mIvLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay on the child views, and any
     * later setter on the target would throw a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mTvExtra = null;
        target.mIvExtra = null;
        target.mTvLeftText = null;
        target.mIvLeftBtn = null;
    }
}
