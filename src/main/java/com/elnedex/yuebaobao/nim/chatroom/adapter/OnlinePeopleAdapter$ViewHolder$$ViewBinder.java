/*
 * Attaches the views of one online-people list row to an OnlinePeopleAdapter.ViewHolder. bind
 * looks up each id in the row view and stores it in the matching holder field, and unbind clears
 * those fields again. bind must therefore run before any holder field is read.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OnlinePeopleAdapter$ViewHolder$$ViewBinder<T extends OnlinePeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted field description in its message, when the id
        // is absent from the row layout. A layout missing any of these ids therefore fails here,
        // at binding, instead of later at first use.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
        target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
    }

    @Override
    public void unbind(T target) {
        // Only the holder's references are cleared; the views themselves are left as they are.
        target.mIvHeadView = null;
        target.mTvName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mLlAttestation = null;
    }
}
