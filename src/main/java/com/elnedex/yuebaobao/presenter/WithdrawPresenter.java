/*
 * Two independent requests: the withdrawal configuration for the view, and the withdrawal itself,
 * built from the four amounts the caller gives.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdraw;
import com.elnedex.yuebaobao.presenter.contract.WithdrawView;

/**
 * A withdrawal: the server's limits and fees, then the request itself (amounts in cents).
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public void loadWithdrawConfig() {
        request(ConfigApi.getWithdrawConfig(), data -> view.onConfigLoaded(data));
    }

    /** income: cash income; diamond: 宝宝币; total: both; charge: the fee shown to the user. */
    public void withdraw(int income, int diamond, int total, int charge) {
        ReqWithdraw req = new ReqWithdraw();
        // The four amounts are copied into the request unchanged, each to its own field; for
        // example, total goes out as cash.
        req.options.withdrawCash = income;
        req.options.withdrawDiamond = diamond;
        req.options.cash = total;
        req.options.charge = charge;
        // This request form also takes the view, unlike the configuration request.
        request(view, WalletApi.withdraw(req), data -> view.onWithdrawSuccess(data));
    }
}
