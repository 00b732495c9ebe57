/*
 * Callbacks for the phone and password login page. The progress calls come from
 * BasePresenter.Loading. On success the page gets the user, and separately the credentials to
 * keep.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The phone and password login page.
 */
public interface LoginView extends BasePresenter.Loading {

    /**
     * Supplies the Context the presenter works with.
     */
    Context getAppContext();

    /** The login went through; the session is kept and the IM signed in. */
    void onLoginSuccess(RespLogin user);

    /** Keeps the account and the (encrypted) password for the next start. */
    void saveAccount(String account, String password);
}
