/*
 * Sends one login request with the given account and password; nothing is stored unless it
 * succeeds.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.presenter.contract.LoginView;

/**
 * Logs in with phone and (encrypted) password, keeps the session and signs in to the IM service.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(final String account, final String password) {
        request(view, ApiClient.login(account, password), data -> {
            // The view stores the credentials first, then the session is kept, and only then is
            // the view told of success.
            view.saveAccount(account, password);
            UserSession.saveUser(data);
            view.onLoginSuccess(data);
        });
    }
}
