/*
 * Runs registration in two steps. getValidateCode asks for the SMS code and starts the view's
 * countdown. register then signs up and, on success, keeps the credentials and the user in
 * UserSession before telling the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.contract.RegisterView;

/**
 * Sends the registration code by SMS and registers the phone; the new account is signed in at once
 * (session kept, IM signed in).
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void getValidateCode(String phone) {
        request(ApiClient.sendValidateCode(phone, "1"), new Callback<RespBindValidateCode>() {
            @Override
            public void onSuccess(RespBindValidateCode data) {
                view.startCountdown();
            }

            @Override
            public void onFail(String msg) {
                // The button is turned back on so the user can ask again after a failed send.
                view.enableValidateButton();
                super.onFail(msg);
            }
        });
    }

    public void register(final String phone, String code, final String password) {
        request(view, ApiClient.register(phone, code, password), data -> {
            // Credentials and session are saved before onLoginSuccess, so whatever that triggers
            // already finds them.
            view.saveLoginCredentials(phone, password);
            UserSession.saveUser(data);
            view.onLoginSuccess(data);
        });
    }
}
