/*
 * Callbacks for reporting a dynamic: progress around the request, then its result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * Reporting a dynamic.
 */
public interface ReportView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void onReportSuccess(Object result);
}
