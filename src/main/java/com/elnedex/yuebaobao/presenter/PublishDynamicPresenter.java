/*
 * publish builds a chain whose first step yields the image name. A kept name, or an absent image,
 * is used as is; otherwise the image is uploaded and its name stored on the entity. The publish
 * request follows, so a retry after a failed publish skips the upload. The loading indicator is
 * hidden on both outcomes while the view is attached.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.presenter.contract.PublishDynamicView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Publishes a dynamic: uploads its image (once; the name is kept for a retry), then sends the
 * text, the image and its price.
 */
public class PublishDynamicPresenter extends BasePresenter<PublishDynamicView> {

    public void publish(final PublishDynamicEntity entity) {
        view.showLoading();
        Observable<String> image;
        // Example: an imageUploadPath set by an earlier try skips the upload. With no imagePath,
        // the empty name passes through and becomes an empty image list.
        if (!TextUtils.isEmpty(entity.imageUploadPath) || TextUtils.isEmpty(entity.imagePath)) {
            image = Observable.just(entity.imageUploadPath);
        } else {
            image = ApiClient.upload(entity.imagePath).map(new Func1<UploadImageResponse, String>() {
                @Override
                public String call(UploadImageResponse uploaded) {
                    entity.imageUploadPath = uploaded.getImg();
                    return uploaded.getImg();
                }
            });
        }
        request(image.concatMap(new Func1<String, Observable<RespPublishDynamic>>() {
            @Override
            public Observable<RespPublishDynamic> call(String imageName) {
                // An empty name sends no images, rather than a list holding an empty string.
                List<String> images = TextUtils.isEmpty(imageName)
                        ? new ArrayList<String>() : Collections.singletonList(imageName);
                return DynamicApi.publishDynamic(entity.content, images, entity.money);
            }
        }), new Callback<RespPublishDynamic>() {
            @Override
            public void onSuccess(RespPublishDynamic data) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onPublishSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }
}
