package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;

/**
 * The page binding a phone number to the account.
 */
public interface BindPhoneView {

    void showLoading();

    void hideLoading();

    Context getContext();

    void startCountdown();

    void onValidateCodeResult(RespBindValidateCode result);

    void onBindPhoneResult(RespBindPhone result);

    /** A request ended, with or without success. */
    void onRequestFinished();
}
