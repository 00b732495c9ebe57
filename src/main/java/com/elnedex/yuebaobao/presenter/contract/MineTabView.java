/*
 * Callbacks for the "me" page: the presenter shows progress, hands over the fresh profile, ends
 * the pull, and reports the sign-in answer and the points state.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;

/**
 * The "me" page: the user's profile, the daily sign-in and the points tasks.
 */
public interface MineTabView {

    void showLoading();

    void hideLoading();

    /** data is the fresh RespLogin of the user. */
    void showUserInfo(Object data);

    void onRefreshDone();

    /**
     * The answer to today's sign-in.
     */
    void onSignInSuccess(RespDoSignIn result);

    void showIntegralStatus(RespSignInInfo data);

    Context getViewContext();
}
