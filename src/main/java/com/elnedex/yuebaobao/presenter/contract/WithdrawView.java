/*
 * Callbacks for the withdrawal screen, added to the shared loading callbacks: the server's
 * withdrawal configuration arrives through onConfigLoaded, and a completed request arrives through
 * onWithdrawSuccess.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Asking for a withdrawal of cash income and 宝宝币 within the server's limits.
 */
public interface WithdrawView extends BasePresenter.Loading {
    Context getContext();

    void onConfigLoaded(RespWithdrawConfig resp);

    void onWithdrawSuccess(RespWithdraw resp);
}
