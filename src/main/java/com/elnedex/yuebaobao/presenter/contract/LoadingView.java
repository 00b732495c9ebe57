/*
 * Callbacks a presenter makes on a page while it fetches the server settings, from showing and
 * ending progress to handing over the loaded config.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * A page waiting for the server settings.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();

    void dismissLoading();

    Context getContext();

    /** systemConfig is the RespSystemConfig. */
    void onSystemConfigLoaded(Object systemConfig);
}
