package com.elnedex.yuebaobao.presenter.contract;

import android.app.Activity;

/**
 * A web page of the app, which may ask to pay an order.
 */
public interface RobBaobaoWebView {
    void showLoading();

    void hideLoading();

    /** The payment apps start from this activity. */
    Activity getActivity();
}
