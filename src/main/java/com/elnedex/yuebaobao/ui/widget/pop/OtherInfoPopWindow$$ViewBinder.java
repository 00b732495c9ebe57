/*
 * Wires the views of the inflated popup layout into the fields of an OtherInfoPopWindow and later
 * releases them. bind looks up each view by its resource id within source, casts it to the field's
 * type and stores it on the target. Three of these views (close, attention and info) also get a
 * click listener that forwards to target.onClick. unbind clears every field that bind set. bind
 * has to run before any of these fields is read, and OtherInfoPopWindow triggers it through
 * ButterKnife.bind in initViews.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class OtherInfoPopWindow$$ViewBinder<T extends com.elnedex.yuebaobao.ui.widget.pop.OtherInfoPopWindow>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted description when source has no view with that
        // id, so a layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        // castView converts the found view to the field's declared type, for example
        // CircleImageView for mIvHeadView.
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
        target.mTvSexAndAge = finder.castView(view, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
        view = finder.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel'");
        target.mIvVipLevel = finder.castView(view, R.id.iv_vip_level, "field 'mIvVipLevel'");
        view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
        target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        // The description names both the field and the method because this one view backs both a
        // field and a click handler.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // The debouncing listener forwards to the target's shared onClick, which switches on the
        // view id. tv_attention and tv_info below are wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'");
        target.mLlService = finder.castView(view, R.id.ll_service, "field 'mLlService'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
        target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
        target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'");
        target.mTvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'mTvUserSign'");
        view = finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'");
        target.mLlSkill = finder.castView(view, R.id.ll_skill, "field 'mLlSkill'");
        view = finder.findRequiredView(source, R.id.ll_outer, "field 'mLlOuter'");
        target.mLlOuter = finder.castView(view, R.id.ll_outer, "field 'mLlOuter'");
        view = finder.findRequiredView(source, R.id.v_pay_divider, "field 'mVPayDivider'");
        // The divider fields are plain View, so the found view is stored without a cast.
        target.mVPayDivider = view;
        view = finder.findRequiredView(source, R.id.v_attention_divider, "field 'mVAttentionDivider'");
        target.mVAttentionDivider = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the window's references to the views. The click listeners set
        // in bind stay attached to the views themselves.
        target.mIvHeadView = null;
        target.mTvName = null;
        target.mTvSexAndAge = null;
        target.mIvVipLevel = null;
        target.mLlAttestation = null;
        target.mLv = null;
        target.mIvClose = null;
        target.mLlService = null;
        target.mTvPay = null;
        target.mTvAttention = null;
        target.mTvInfo = null;
        target.mTvUserSign = null;
        target.mLlSkill = null;
        target.mLlOuter = null;
        target.mVPayDivider = null;
        target.mVAttentionDivider = null;
    }
}
