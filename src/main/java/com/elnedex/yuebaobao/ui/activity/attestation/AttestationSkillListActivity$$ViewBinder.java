/*
 * Connects the views of AttestationSkillListActivity's layout to its fields and sends clicks on
 * the refresh button to the activity's onClick. bind looks up each required id in the source and
 * casts the view to the field's type. unbind clears the same eight fields.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class AttestationSkillListActivity$$ViewBinder<T extends AttestationSkillListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        // The description names both the field and the method because this view also gets a click
        // listener, so a missing id reports both.
        view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onClick'");
        target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        // DebouncingOnClickListener suppresses clicks that follow each other in quick succession,
        // so a rapid double tap on refresh reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
        target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields. The click listener stays set on the refresh view itself.
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
        target.mLlAttestation = null;
        target.mSv = null;
    }
}
