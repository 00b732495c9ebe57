package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;
import com.elnedex.yuebaobao.presenter.contract.WithdrawView;

/**
 * A withdrawal: the server's limits and fees, then the request itself (amounts in cents).
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public void loadWithdrawConfig() {
        request(ConfigApi.getWithdrawConfig(), new Callback<RespWithdrawConfig>() {
            @Override
            public void onSuccess(RespWithdrawConfig data) {
                view.onConfigLoaded(data);
            }
        });
    }

    /** income: cash income; diamond: 宝宝币; total: both; charge: the fee shown to the user. */
    public void withdraw(int income, int diamond, int total, int charge) {
        ReqWithdraw req = new ReqWithdraw();
        req.options.withdrawCash = income;
        req.options.withdrawDiamond = diamond;
        req.options.cash = total;
        req.options.charge = charge;
        view.showLoading();
        request(WalletApi.withdraw(req), new Callback<RespWithdraw>() {
            @Override
            public void onSuccess(RespWithdraw data) {
                view.hideLoading();
                view.onWithdrawSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }
}
