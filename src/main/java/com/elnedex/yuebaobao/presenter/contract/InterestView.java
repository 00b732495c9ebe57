package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * The interests picker.
 */
public interface InterestView {

    void showLoading();

    void hideLoading();

    void showError();

    Context getContext();

    /** o is the saved text. */
    void onInterestSaved(Object o);
}
