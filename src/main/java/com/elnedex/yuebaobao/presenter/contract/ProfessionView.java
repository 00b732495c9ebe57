package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * The profession picker.
 */
public interface ProfessionView {

    void showLoading();

    void hideLoading();

    void showError();

    Context getContext();

    /** o is the saved profession. */
    void onProfessionSaved(Object o);
}
