/*
 * Connects a sign-in task row's view tree to the ten widget fields of
 * SigninTaskAdapter.ViewHolder, and later clears them. bind looks up each view by id with
 * findRequiredView, which in Butter Knife throws if the layout lacks that id, and then casts it to
 * the field's type. The quoted field name is only used in the error text. unbind sets the same
 * fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SigninTaskAdapter$ViewHolder$$ViewBinder<T extends SigninTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.v_bottom_full_line, "field 'mVBottomFullLine'");
        // The field is declared as a plain View, so no castView step is needed.
        target.mVBottomFullLine = view;
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.iv_info_more, "field 'mIvInfoMore'");
        target.mIvInfoMore = finder.castView(view, R.id.iv_info_more, "field 'mIvInfoMore'");
        view = finder.findRequiredView(source, R.id.tv_finsh_task, "field 'mTvFinshTask'");
        target.mTvFinshTask = finder.castView(view, R.id.tv_finsh_task, "field 'mTvFinshTask'");
        view = finder.findRequiredView(source, R.id.rl_info, "field 'mRlInfo'");
        target.mRlInfo = finder.castView(view, R.id.rl_info, "field 'mRlInfo'");
    }

    /**
     * Nulls every field set in bind so the holder keeps no reference to the row's views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mIvArrow = null;
        target.mTvScore = null;
        target.mVBottomFullLine = null;
        target.mLv = null;
        target.mIvInfoMore = null;
        target.mTvFinshTask = null;
        target.mRlInfo = null;
    }
}
