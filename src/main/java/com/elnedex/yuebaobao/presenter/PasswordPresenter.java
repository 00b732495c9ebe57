package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.net.bean.resp.RespResetPassword;
import com.elnedex.yuebaobao.presenter.contract.PasswordView;

/**
 * Sets a new password for a phone, proved by an SMS code (category 2).
 */
public class PasswordPresenter extends BasePresenter<PasswordView> {

    public void sendValidateCode(String phone) {
        request(ApiClient.sendValidateCode(phone, "2"), new Callback<RespBindValidateCode>() {
            @Override
            public void onSuccess(RespBindValidateCode data) {
                view.startCountdown();
            }
        });
    }

    public void requestValidateCode(String phone) {
        sendValidateCode(phone);
    }

    /** password is already encrypted. */
    public void resetPassword(String phone, String code, String password) {
        view.showLoading();
        request(ApiClient.resetPassword(phone, code, password), new Callback<RespResetPassword>() {
            @Override
            public void onSuccess(RespResetPassword data) {
                view.hideLoading();
                view.onResetSuccess(data);
                view.onPasswordResetSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                super.onFail(msg);
            }
        });
    }
}
