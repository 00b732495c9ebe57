package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;

/**
 * The phone and password login page.
 */
public interface LoginView {

    void showLoading();

    void hideLoading();

    Context getAppContext();

    /** The login went through; the session is kept and the IM signed in. */
    void onLoginSuccess(RespLogin user);

    /** Keeps the account and the (encrypted) password for the next start. */
    void saveAccount(String account, String password);
}
