/*
 * Binds LineView's nine view fields to the views with matching ids inside a source, and clears
 * them again. bind must run after the row layout is inflated. Each lookup is required, so an
 * absent id fails at bind time with the quoted field name in its message. unbind nulls the same
 * fields, so the host drops its view references.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LineView$$ViewBinder <T extends LineView> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mVTopFullLine = finder.findRequiredView(source, R.id.v_top_full_line, "field 'mVTopFullLine'");
        target.mVTopMiddleLine = finder.findRequiredView(source, R.id.v_top_middle_line, "field 'mVTopMiddleLine'");
        // castView converts the found View to the field's declared type, here ImageView, so a
        // layout that gives this id to another kind of widget fails at bind time rather than
        // later.
        target.mIvIcon = finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvTitleText = finder.castView((View)finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'"), R.id.tv_title_text, "field 'mTvTitleText'");
        target.mIvArrow = finder.castView((View)finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        target.mTvContent = finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mVBottomMiddleLine = finder.findRequiredView(source, R.id.v_bottom_middle_line, "field 'mVBottomMiddleLine'");
        target.mVBottomFullLine = finder.findRequiredView(source, R.id.v_bottom_full_line, "field 'mVBottomFullLine'");
        // The field mIvUnRead is filled from the id v_red_dot, not from an id that matches its own
        // name.
        target.mIvUnRead = finder.findRequiredView(source, R.id.v_red_dot, "field 'mIvUnRead'");
    }


    @Override
    public void unbind(T target) {
        target.mVTopFullLine = null;
        target.mVTopMiddleLine = null;
        target.mIvIcon = null;
        target.mTvTitleText = null;
        target.mIvArrow = null;
        target.mTvContent = null;
        target.mVBottomMiddleLine = null;
        target.mVBottomFullLine = null;
        target.mIvUnRead = null;
    }
}
