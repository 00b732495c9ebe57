package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.contract.BindPhoneView;

/**
 * Binds a phone to the account with an SMS code (category 3).
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public void requestValidateCode(String phone) {
        request(ApiClient.sendValidateCode(phone, "3"), new Callback<RespBindValidateCode>() {
            @Override
            public void onSuccess(RespBindValidateCode data) {
                view.startCountdown();
                view.onValidateCodeResult(data);
                view.onRequestFinished();
            }

            @Override
            public void onFail(String msg) {
                view.onRequestFinished();
                super.onFail(msg);
            }
        });
    }

    public void bindPhone(String code, String phone) {
        view.showLoading();
        request(ApiClient.bindPhone(phone, code), new Callback<RespBindPhone>() {
            @Override
            public void onSuccess(RespBindPhone data) {
                view.hideLoading();
                view.onBindPhoneResult(data);
                view.onRequestFinished();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.onRequestFinished();
                super.onFail(msg);
            }
        });
    }
}
