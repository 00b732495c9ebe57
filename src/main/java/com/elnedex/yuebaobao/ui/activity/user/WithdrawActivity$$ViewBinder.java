/*
 * Binds the withdraw screen's views to the fields of WithdrawActivity, routes clicks on five of
 * them to its onClick, and clears the fields again on unbind. bind looks up each view by resource
 * id in the given source through the Finder, casts it to the field's type and stores it on the
 * target. The strings passed along name the field and method, so a missing or mistyped view can be
 * reported by name. The five clickable views are the same ids the activity's onClick switch
 * handles, and unbind nulls exactly the seventeen fields bind sets.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Typed on T extends WithdrawActivity, so one binder serves the activity and any subclass that
 * keeps these package-visible fields.
 */
public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // view is found and before the variable is reassigned to the next view.
        View view;
        // findRequiredView fails with the description text when the id is absent from the inflated
        // layout, so every bound view must exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'");
        target.mTvAccountName = finder.castView(view, R.id.tv_account_name, "field 'mTvAccountName'");
        view = finder.findRequiredView(source, R.id.et_account_num, "field 'mEtAccountNum'");
        target.mEtAccountNum = finder.castView(view, R.id.et_account_num, "field 'mEtAccountNum'");
        // The description names both the field and onClick because this view is also wired to the
        // click handler below.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before its
        // reset runs on the main thread, so a quick double tap on commit does not call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured as final, so the listener keeps calling the same activity
                // instance after unbind has cleared its fields.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_max_withdraw, "field 'mTvMaxWithdraw'");
        target.mTvMaxWithdraw = finder.castView(view, R.id.tv_max_withdraw, "field 'mTvMaxWithdraw'");
        view = finder.findRequiredView(source, R.id.tv_max_withdraw_diamond, "field 'mTvMaxWithdrawDiamond'");
        target.mTvMaxWithdrawDiamond = finder.castView(view, R.id.tv_max_withdraw_diamond, "field 'mTvMaxWithdrawDiamond'");
        view = finder.findRequiredView(source, R.id.tv_max_withdraw_total, "field 'mTvMaxWithdrawTotal'");
        target.mTvMaxWithdrawTotal = finder.castView(view, R.id.tv_max_withdraw_total, "field 'mTvMaxWithdrawTotal'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_tip, "field 'mTvWithdrawTip'");
        target.mTvWithdrawTip = finder.castView(view, R.id.tv_withdraw_tip, "field 'mTvWithdrawTip'");
        // The diamond income help icon shares the single onClick entry point; the activity tells
        // the views apart by id.
        view = finder.findRequiredView(source, R.id.iv_diamond_ask_income, "field 'mIvDiamondAskIncome' and method 'onClick'");
        target.mIvDiamondAskIncome = finder.castView(view, R.id.iv_diamond_ask_income, "field 'mIvDiamondAskIncome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_account_num_diamond, "field 'mEtAccountNumDiamond'");
        target.mEtAccountNumDiamond = finder.castView(view, R.id.et_account_num_diamond, "field 'mEtAccountNumDiamond'");
        view = finder.findRequiredView(source, R.id.tv_diamond_to_rmb_ask, "field 'mTvDiamondToRmbAsk' and method 'onClick'");
        target.mTvDiamondToRmbAsk = finder.castView(view, R.id.tv_diamond_to_rmb_ask, "field 'mTvDiamondToRmbAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_actual_result, "field 'mTvActualResult'");
        target.mTvActualResult = finder.castView(view, R.id.tv_actual_result, "field 'mTvActualResult'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_max_line, "field 'mTvWithdrawMaxLine'");
        target.mTvWithdrawMaxLine = finder.castView(view, R.id.tv_withdraw_max_line, "field 'mTvWithdrawMaxLine'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_cut_tip, "field 'mTvWithdrawCutTip'");
        target.mTvWithdrawCutTip = finder.castView(view, R.id.tv_withdraw_cut_tip, "field 'mTvWithdrawCutTip'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_cut_ask, "field 'mTvWithdrawCutAsk' and method 'onClick'");
        target.mTvWithdrawCutAsk = finder.castView(view, R.id.tv_withdraw_cut_ask, "field 'mTvWithdrawCutAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_can_withdraw_min, "field 'mTvCanWithdrawMin'");
        target.mTvCanWithdrawMin = finder.castView(view, R.id.tv_can_withdraw_min, "field 'mTvCanWithdrawMin'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_agreement, "field 'mTvWithdrawAgreement' and method 'onClick'");
        target.mTvWithdrawAgreement = finder.castView(view, R.id.tv_withdraw_agreement, "field 'mTvWithdrawAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvAccountName = null;
        target.mEtAccountNum = null;
        target.mBtnCommit = null;
        target.mTvMaxWithdraw = null;
        target.mTvMaxWithdrawDiamond = null;
        target.mTvMaxWithdrawTotal = null;
        target.mTvWithdrawTip = null;
        target.mIvDiamondAskIncome = null;
        target.mEtAccountNumDiamond = null;
        target.mTvDiamondToRmbAsk = null;
        target.mTvActualResult = null;
        target.mTvWithdrawMaxLine = null;
        target.mTvWithdrawCutTip = null;
        target.mTvWithdrawCutAsk = null;
        target.mTvCanWithdrawMin = null;
        target.mTvWithdrawAgreement = null;
    }
}
