/*
 * Callbacks for identity verification: loading is shown and hidden around the request, which ends
 * in either onError or onVerifySuccess with an untyped result.
 */
package com.elnedex.yuebaobao.presenter.view;

import android.content.Context;

/**
 * The identity check page.
 */
public interface IdAuthView {

    void showLoading();

    void hideLoading();

    void onError();

    Context getContext();

    void onVerifySuccess(Object result);
}
