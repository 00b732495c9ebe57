/*
 * Binds ImageShowFragment's PhotoView and progress bar by resource id, failing with the field name
 * if either is missing or of the wrong type, and sets both fields back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ImageShowFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.ImageShowFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvShow = finder.castView((View) finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow'"), R.id.iv_show, "field 'mIvShow'");
        target.mVProgress = finder.castView((View) finder.findRequiredView(source, R.id.v_progress, "field 'mVProgress'"), R.id.v_progress, "field 'mVProgress'");
    }

    @Override
    public void unbind(T target) {
        target.mIvShow = null;
        target.mVProgress = null;
    }
}
