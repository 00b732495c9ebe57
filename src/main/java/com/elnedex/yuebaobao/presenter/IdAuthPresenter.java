/*
 * Chains two uploads and the identity request into one Observable handed to request, so the whole
 * check succeeds or fails as one call. Loading shows from the start until either outcome.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqIDAuth;
import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;
import com.elnedex.yuebaobao.presenter.view.IdAuthView;

import rx.Observable;
import rx.functions.Func1;

/**
 * The identity check: both photos are uploaded, then name, gender, ID number and the photos'
 * names go to the server.
 */
public class IdAuthPresenter extends BasePresenter<IdAuthView> {

    public void submitIdAuth(String name, String gender, String idNumber, String idPhotoPath, final String personPhotoPath) {
        // One request object is filled step by step: the text fields now, and each photo name as
        // its upload returns. It is final so the inner functions can write to it.
        final ReqIDAuth req = new ReqIDAuth();
        req.options.name = name;
        req.options.sex = gender;
        req.options.identityCode = idNumber;
        view.showLoading();
        Observable<RespIDAuth> call = ApiClient.upload(idPhotoPath)
                .concatMap(new Func1<UploadImageResponse, Observable<UploadImageResponse>>() {
                    @Override
                    public Observable<UploadImageResponse> call(UploadImageResponse idPhoto) {
                        req.options.identityPhoto = idPhoto.getImg();
                        return ApiClient.upload(personPhotoPath);
                    }
                })
                .concatMap(new Func1<UploadImageResponse, Observable<RespIDAuth>>() {
                    @Override
                    public Observable<RespIDAuth> call(UploadImageResponse selfPhoto) {
                        req.options.selfPhoto = selfPhoto.getImg();
                        // The identity request goes out only after both photo names are set.
                        return UserApi.idAuth(req);
                    }
                });
        request(call, new Callback<RespIDAuth>() {
            @Override
            public void onSuccess(RespIDAuth data) {
                view.hideLoading();
                view.onVerifySuccess(data);
            }

            @Override
            public void onFail(String msg) {
                // The loading view is hidden and the view is told before the base failure handling
                // runs.
                view.hideLoading();
                view.onError();
                super.onFail(msg);
            }
        });
    }
}
