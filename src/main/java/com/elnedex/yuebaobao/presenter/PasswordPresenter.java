/*
 * Sending a code starts the view's countdown only after the server accepts it. Resetting uses the
 * view-aware request form and reports success through both view callbacks in turn.
 * requestValidateCode makes the same call as sendValidateCode.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.presenter.contract.PasswordView;

/**
 * Sets a new password for a phone, proved by an SMS code (category 2).
 */
public class PasswordPresenter extends BasePresenter<PasswordView> {

    public void sendValidateCode(String phone) {
        request(ApiClient.sendValidateCode(phone, "2"), data -> view.startCountdown());
    }

    public void requestValidateCode(String phone) {
        sendValidateCode(phone);
    }

    /** password is already encrypted. */
    public void resetPassword(String phone, String code, String password) {
        request(view, ApiClient.resetPassword(phone, code, password), data -> {
            view.onResetSuccess(data);
            view.onPasswordResetSuccess(data);
        });
    }
}
