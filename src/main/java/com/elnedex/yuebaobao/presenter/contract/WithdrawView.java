package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;

/**
 * Asking for a withdrawal of cash income and 宝宝币 within the server's limits.
 */
public interface WithdrawView {
    void showLoading();

    void hideLoading();

    Context getContext();

    void onConfigLoaded(RespWithdrawConfig resp);

    void onWithdrawSuccess(RespWithdraw resp);
}
