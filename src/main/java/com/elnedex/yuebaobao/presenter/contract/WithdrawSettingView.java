/*
 * Callbacks for changing the withdrawal account: loading is shown and hidden around the request,
 * which ends in either onError with the server's reason or onAlipayAccountUpdated with the
 * response and the account string.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;

/**
 * Setting the Alipay account withdrawals go to.
 */
public interface WithdrawSettingView {
    void showLoading();

    void hideLoading();

    Context getContext();

    /** The server refused the account, giving reason. */
    void onError(Object reason);

    void onAlipayAccountUpdated(RespUpdateAlipayAccount resp, String alipayAccount);
}
