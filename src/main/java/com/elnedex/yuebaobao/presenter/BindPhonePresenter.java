/*
 * Sends the binding SMS code and then binds the phone; each call ends with onRequestFinished
 * whether it succeeded or failed.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.contract.BindPhoneView;

/**
 * Binds a phone to the account with an SMS code (category 3).
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public void requestValidateCode(String phone) {
        // The countdown starts only after the server accepts the request, and before the result is
        // passed to the view.
        request(ApiClient.sendValidateCode(phone, "3"), new Callback<RespBindValidateCode>() {
            @Override
            public void onSuccess(RespBindValidateCode data) {
                view.startCountdown();
                view.onValidateCodeResult(data);
                view.onRequestFinished();
            }

            @Override
            public void onFail(String msg) {
                // Here onRequestFinished runs before the reason is toasted, while on success it
                // runs last.
                view.onRequestFinished();
                super.onFail(msg);
            }
        });
    }

    public void bindPhone(String code, String phone) {
        request(view, ApiClient.bindPhone(phone, code), data -> {
            view.onBindPhoneResult(data);
            view.onRequestFinished();
        }, () -> view.onRequestFinished());
    }
}
