/*
 * Callbacks for the screen that waits on a written order: load start, finish and error, and the
 * loaded order, which is passed untyped.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * Waiting for babies to grab the written order.
 */
public interface WaitingOrderView {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();

    Context getContext();

    /** The written order (a RespWriteOrder). */
    void onOrderLoaded(Object writeOrder);
}
