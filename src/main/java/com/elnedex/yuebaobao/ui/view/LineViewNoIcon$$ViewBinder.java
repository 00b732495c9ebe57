/*
 * Binds LineViewNoIcon's six view fields from a source after its row layout is inflated, and nulls
 * them on unbind. Each lookup is required, so a missing id fails at bind time with the quoted
 * field name in the message.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LineViewNoIcon$$ViewBinder <T extends LineViewNoIcon> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mVTopFullLine = finder.findRequiredView(source, R.id.v_top_full_line, "field 'mVTopFullLine'");
        // castView converts the found View to the field's declared type, TextView here, and fails
        // at bind time if the id belongs to another widget type.
        target.mTvTitleText = finder.castView((View)finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'"), R.id.tv_title_text, "field 'mTvTitleText'");
        target.mIvArrow = finder.castView((View)finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        target.mTvContent = finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mVBottomMiddleLine = finder.findRequiredView(source, R.id.v_bottom_middle_line, "field 'mVBottomMiddleLine'");
        target.mVBottomFullLine = finder.findRequiredView(source, R.id.v_bottom_full_line, "field 'mVBottomFullLine'");
    }


    @Override
    public void unbind(T target) {
        target.mVTopFullLine = null;
        target.mTvTitleText = null;
        target.mIvArrow = null;
        target.mTvContent = null;
        target.mVBottomMiddleLine = null;
        target.mVBottomFullLine = null;
    }
}
