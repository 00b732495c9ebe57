/*
 * Wires GiftListActivity's view fields to its layout: bind looks up each required view by id in
 * source, casts it into the matching field on target, and hooks both tab indicators to
 * target.onViewClicked, while unbind only nulls the fields. findRequiredView throws when an id is
 * missing and names the field in its message, so a layout without any of these seven ids fails at
 * bind time instead of leaving a null field.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class GiftListActivity$$ViewBinder<T extends GiftListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv, "field 'mRcv'");
        target.mRcv = finder.castView(view, R.id.rcv, "field 'mRcv'");
        view = finder.findRequiredView(source, R.id.tv_indicator_diamond, "field 'mTvIndicatorDiamond' and method 'onViewClicked'");
        target.mTvIndicatorDiamond = finder.castView(view, R.id.tv_indicator_diamond, "field 'mTvIndicatorDiamond'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
        // been dispatched, so a fast double tap on a tab runs onViewClicked once; the clicked view
        // is passed on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_indicator_score, "field 'mTvIndicatorScore' and method 'onViewClicked'");
        target.mTvIndicatorScore = finder.castView(view, R.id.tv_indicator_score, "field 'mTvIndicatorScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRcv = null;
        target.mTvIndicatorDiamond = null;
        target.mTvIndicatorScore = null;
        target.mIvBackNew = null;
        target.mTvTitle = null;
        target.mTvEmptyText = null;
        target.mLlEmpty = null;
    }
}
