/*
 * Callbacks for registration: progress from BasePresenter.Loading, the states of the SMS code
 * button, and the signed-in new account with the credentials to keep.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The registration page: phone, SMS code, password.
 */
public interface RegisterView extends BasePresenter.Loading {

    /**
     * Returns null unless a page overrides it.
     */
    default Context getHostContext() {
        return null;
    }

    /** The new account is signed in. */
    void onLoginSuccess(RespLogin result);

    /**
     * Keeps the credentials for the next start, as LoginView.saveAccount does.
     */
    void saveLoginCredentials(String username, String password);

    /** The code went out: the button counts down before it can ask again. */
    void startCountdown();

    /** Asking for the code failed: the button may be pressed again. */
    void enableValidateButton();
}
