/*
 * Callbacks for the settings page: progress around the logout request, then its answer.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * The settings page.
 */
public interface SettingView {

    void showLoading();

    void hideLoading();

    Context getContext();

    /** The server answered the logout. */
    void handleResult(Object result);
}
