/*
 * Builds one Rx chain in which each local image is uploaded in order and the returned names are
 * joined with commas into the request. Only after that is the cancel application sent. The whole
 * chain goes through BasePresenter.request, so it runs on the io scheduler and detachView cancels
 * it. Any failed upload ends the chain in onFail, and the application is never sent.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyCancelOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.presenter.contract.CancelOrderView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Applies to cancel a paid order with a refund: the proof images are uploaded first, then the
 * application goes with their names.
 */
public class CancelOrderPresenter extends BasePresenter<CancelOrderView> {

    /** refundType 1 refunds all, 2 part; images are local files. */
    public void applyCancelOrder(String userId, String orderId, String serviceId, int refundType, String explain,
                                 String cause, List<String> images) {
        // final because the second concatMap fills in cancelImage only after the uploads have
        // finished.
        final ReqApplyCancelOrder req = new ReqApplyCancelOrder();
        req.options.userId = userId;
        req.options.orderId = orderId;
        req.options.serviceId = serviceId;
        // refundType is sent as its decimal string, e.g. 2 becomes "2".
        req.options.cashBackType = String.valueOf(refundType);
        req.options.cancelExplain = explain;
        req.options.cancelReason = cause;
        view.showLoading();
        // The copy shields the chain from later changes to the caller's list. concatMap runs the
        // uploads one at a time in list order, so the joined names keep the images' order.
        Observable<RespApplyCancelOrder> call = Observable.from(new ArrayList<>(images))
                .concatMap(new Func1<String, Observable<UploadImageResponse>>() {
                    @Override
                    public Observable<UploadImageResponse> call(String path) {
                        return ApiClient.upload(path);
                    }
                })
                .toList()
                .concatMap(new Func1<List<UploadImageResponse>, Observable<RespApplyCancelOrder>>() {
                    @Override
                    public Observable<RespApplyCancelOrder> call(List<UploadImageResponse> uploaded) {
                        // toList waits for every upload, so this runs once. Two uploads named a
                        // and b give "a,b", and with no images the list is empty and cancelImage
                        // becomes "".
                        List<String> names = new ArrayList<>();
                        for (UploadImageResponse image : uploaded) {
                            names.add(image.getImg());
                        }
                        req.options.cancelImage = TextUtils.join(",", names);
                        return OrderApi.applyCancelOrder(req);
                    }
                });
        request(call, new Callback<RespApplyCancelOrder>() {
            @Override
            public void onSuccess(RespApplyCancelOrder data) {
                view.hideLoading();
                view.onCancelSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }
}
