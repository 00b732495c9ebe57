/*
 * Drives the two-step phone binding: the validation code result and the bind result each have
 * their own callback, startCountdown lets the screen start its countdown, and onRequestFinished
 * closes out either request.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The page binding a phone number to the account.
 */
public interface BindPhoneView extends BasePresenter.Loading {

    Context getContext();

    void startCountdown();

    void onValidateCodeResult(RespBindValidateCode result);

    void onBindPhoneResult(RespBindPhone result);

    /** A request ended, with or without success. */
    void onRequestFinished();
}
