/*
 * Connects InviteShareActivity's annotated view fields to the inflated layout, and undoes that
 * link. bind looks up each layout id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on the target. The join and confirm buttons also get click
 * listeners that forward to the target's onUpload. unbind clears the same twelve fields that bind
 * set.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class InviteShareActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.InviteShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single view variable is reused for every lookup. Each setOnClickListener call relies
        // on it still holding the button found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin' and method 'onUpload'");
        target.mBtnJoin = finder.castView(view, R.id.btn_join, "field 'mBtnJoin'");
        // btn_join and btn_confirm both call the same onUpload, which tells them apart by view id.
        // The debouncing listener turns rapid repeat taps into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUpload(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_upload_desc, "field 'mIvUploadDesc'");
        target.mIvUploadDesc = finder.castView(view, R.id.iv_upload_desc, "field 'mIvUploadDesc'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.rl_invite_background, "field 'mRlInviterBackground'");
        target.mRlInviterBackground = finder.castView(view, R.id.rl_invite_background, "field 'mRlInviterBackground'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onUpload'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUpload(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_upload_data, "field 'mRlUploadData'");
        target.mRlUploadData = finder.castView(view, R.id.rl_upload_data, "field 'mRlUploadData'");
        view = finder.findRequiredView(source, R.id.sc_view, "field 'mScView'");
        target.mScView = finder.castView(view, R.id.sc_view, "field 'mScView'");
        view = finder.findRequiredView(source, R.id.iv_apply_baby, "field 'mIvApplyBaby'");
        target.mIvApplyBaby = finder.castView(view, R.id.iv_apply_baby, "field 'mIvApplyBaby'");
        view = finder.findRequiredView(source, R.id.tv_apply_desc_a, "field 'mTvApplyDescA'");
        target.mTvApplyDescA = finder.castView(view, R.id.tv_apply_desc_a, "field 'mTvApplyDescA'");
        view = finder.findRequiredView(source, R.id.ll_invite_top_a, "field 'mLlInviteTopA'");
        target.mLlInviteTopA = finder.castView(view, R.id.ll_invite_top_a, "field 'mLlInviteTopA'");
        view = finder.findRequiredView(source, R.id.iv_invite_top_c, "field 'mIvInviteTopC'");
        target.mIvInviteTopC = finder.castView(view, R.id.iv_invite_top_c, "field 'mIvInviteTopC'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mBtnJoin = null;
        target.mIvUploadDesc = null;
        target.mRv = null;
        target.mRlInviterBackground = null;
        target.mBtnConfirm = null;
        target.mRlUploadData = null;
        target.mScView = null;
        target.mIvApplyBaby = null;
        target.mTvApplyDescA = null;
        target.mLlInviteTopA = null;
        target.mIvInviteTopC = null;
    }
}
