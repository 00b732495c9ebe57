package com.elnedex.yuebaobao.presenter.contract;

import android.app.Activity;

import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * A web page of the app, which may ask to pay an order.
 */
public interface RobBaobaoWebView extends BasePresenter.Loading {
    /** The payment apps start from this activity. */
    Activity getActivity();
}
