/*
 * Callbacks for the order message centre: progress around reading the kept messages, then the list
 * or an error.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/** The order message centre: the order messages kept for this user, newest first. */
public interface OrderMsgView {
    void showLoading();

    void hideLoading();

    void showError();

    Context getViewContext();

    /** A List of OrderMsgEntity. */
    void showData(Object data);
}
