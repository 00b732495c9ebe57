/*
 * Callbacks for reporting a user: progress around the request, then its result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * The page reporting a user.
 */
public interface ReportView2 {

    void showLoading();

    void hideLoading();

    Context getContext();

    void onReportSuccess(Object result);
}
