/*
 * Drives the recharge screen: the tiers and the current income arrive through separate calls, and
 * progress is shown and hidden around each request.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.app.Activity;
import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;

/**
 * Buying diamonds or balance: the recharge tiers, the balance and a recharge through a payment app.
 */
public interface DiamondRechargeView {
    void showProgress();

    void hideProgress();

    /** The tier list could not be loaded. */
    void onEmpty();

    Context getContext();

    /** The payment apps start from this activity. */
    Activity getActivity();

    /**
     * The tiers to offer; a failed load goes to onEmpty instead.
     */
    void showRechargeList(RespRechargeList list);

    void showIncome(RespMeInCome inCome);
}
