/*
 * Sends a user report either at once or after uploading pictures. reportWithImages uploads each
 * path in turn, collects the returned names and joins them with commas into the same ReqReport
 * that report builds. Both ways end in send, which pairs the showLoading they call with
 * hideLoading on success or failure.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqReport;
import com.elnedex.yuebaobao.presenter.contract.ReportView2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reports a user: a reason, a text and up to four pictures, which are uploaded first.
 */
public class ReportPresenter extends BasePresenter<ReportView2> {

    /** images: the uploaded picture names joined by ",", or "". */
    public void report(String userId, String reason, String content, String images) {
        view.showLoading();
        send(UserApi.report(request(userId, reason, content, images)));
    }

    public void reportWithImages(final String userId, final String reason, final String content, List<String> paths) {
        view.showLoading();
        // The list is copied, so changes the caller makes to paths after this call do not alter
        // what is uploaded.
        send(Observable.from(new ArrayList<>(paths))
                .concatMap(new Func1<String, Observable<UploadImageResponse>>() {
                    @Override
                    public Observable<UploadImageResponse> call(String path) {
                        return ApiClient.upload(path);
                    }
                })
                .toList()
                .concatMap(new Func1<List<UploadImageResponse>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(List<UploadImageResponse> uploaded) {
                        List<String> names = new ArrayList<>();
                        for (UploadImageResponse image : uploaded) {
                            names.add(image.getImg());
                        }
                        // E.g. uploads named a and b give images "a,b".
                        return UserApi.report(request(userId, reason, content, TextUtils.join(",", names)));
                    }
                }));
    }

    private static ReqReport request(String userId, String reason, String content, String images) {
        ReqReport req = new ReqReport();
        req.options.toUserId = userId;
        req.options.reportItem = reason;
        req.options.reportContent = content;
        req.options.reportImage = images;
        return req;
    }

    private void send(Observable<Object> call) {
        request(call, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                view.onReportSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                super.onFail(msg);
            }
        });
    }
}
