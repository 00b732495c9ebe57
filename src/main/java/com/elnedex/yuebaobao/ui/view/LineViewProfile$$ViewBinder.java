/*
 * Binds LineViewProfile's seven view fields after its profile row layout is inflated, and nulls
 * them on unbind. The lookups are required, so a missing id fails at bind time, naming the quoted
 * field.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LineViewProfile$$ViewBinder <T extends LineViewProfile> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mVTopFullLine = finder.findRequiredView(source, R.id.v_top_full_line, "field 'mVTopFullLine'");
        target.mTvTitleText = finder.castView((View)finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'"), R.id.tv_title_text, "field 'mTvTitleText'");
        target.mIvArrow = finder.castView((View)finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        // castView converts the found View to TextView, the field's declared type, and fails at
        // bind time if the id is on another widget type.
        target.mTvContent = finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mVBottomMiddleLine = finder.findRequiredView(source, R.id.v_bottom_middle_line, "field 'mVBottomMiddleLine'");
        target.mVBottomFullLine = finder.findRequiredView(source, R.id.v_bottom_full_line, "field 'mVBottomFullLine'");
        // mIvUnRead is filled from the id v_red_dot.
        target.mIvUnRead = finder.findRequiredView(source, R.id.v_red_dot, "field 'mIvUnRead'");
    }


    @Override
    public void unbind(T target) {
        target.mVTopFullLine = null;
        target.mTvTitleText = null;
        target.mIvArrow = null;
        target.mTvContent = null;
        target.mVBottomMiddleLine = null;
        target.mVBottomFullLine = null;
        target.mIvUnRead = null;
    }
}
