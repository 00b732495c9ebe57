/*
 * Reports a dynamic: report shows loading and sends the id and text. On either outcome it hides
 * loading, but only while a view is still attached.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.presenter.contract.ReportView;

/**
 * Reports a dynamic with a reason or the user's own words.
 */
public class ReportPresenter2 extends BasePresenter<ReportView> {

    public void report(String dynamicId, String content) {
        view.showLoading();
        request(DynamicApi.reportDynamic(dynamicId, content), new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onReportSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first, whether or not the view is attached.
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }
}
