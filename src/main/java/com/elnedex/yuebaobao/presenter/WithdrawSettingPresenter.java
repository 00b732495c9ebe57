/*
 * One request with its loading state: it shows loading, sends the account, and hides loading on
 * either outcome before reporting the result.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.presenter.contract.WithdrawSettingView;

/**
 * Sets the Alipay account withdrawals go to.
 */
public class WithdrawSettingPresenter extends BasePresenter<WithdrawSettingView> {

    public void updateAlipayAccount(final String alipayAccount) {
        view.showLoading();
        request(WalletApi.updateAlipayAccount(alipayAccount), new Callback<RespUpdateAlipayAccount>() {
            @Override
            public void onSuccess(RespUpdateAlipayAccount data) {
                view.hideLoading();
                // The account the user entered is passed back together with the reply, so the view
                // has it without reading the reply.
                view.onAlipayAccountUpdated(data, alipayAccount);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                // The failure message reaches the view after the base callback has handled it.
                view.onError(msg);
            }
        });
    }
}
