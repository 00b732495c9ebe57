/*
 * publishVideo chains three steps in order: the video's name, then the cover's name, then the
 * publish request. Each name is stored on the entity as soon as it is known, so a retry after a
 * later failure reuses what was already uploaded. upload decides for each file whether to send it.
 * Tags load on their own with a plain request.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.model.PublishVideoEntity;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.presenter.contract.PublishVideoView;

import rx.Observable;
import rx.functions.Func1;

/**
 * Publishes a video: uploads the file and its cover (each once; the names are kept for a retry),
 * then sends them with the title, the tag and the size. Also loads the tags to choose from.
 */
public class PublishVideoPresenter extends BasePresenter<PublishVideoView> {

    public void loadVideoTags() {
        request(ConfigApi.getVideoTags(), data -> view.onTagsLoaded(data));
    }

    public void publishVideo(final PublishVideoEntity entity) {
        view.showLoading();
        Observable<VideoListEntity> publish = upload(entity.videoPath, entity.videoUploadPath)
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String videoName) {
                        // Stored before the cover upload starts, so a failed cover upload does not
                        // cost the video upload on retry.
                        entity.videoUploadPath = videoName;
                        return upload(entity.videoScreenImage, entity.videoImageUploadPath);
                    }
                })
                .concatMap(new Func1<String, Observable<VideoListEntity>>() {
                    @Override
                    public Observable<VideoListEntity> call(String imageName) {
                        entity.videoImageUploadPath = imageName;
                        // The server gets the stored video name and the fresh cover name. Width
                        // and height come from the entity unchanged.
                        return VideoApi.publishVideo(entity.title, entity.videoUploadPath, imageName,
                                entity.videoTag, entity.videoWidth, entity.videoHeight);
                    }
                });
        request(publish, new Callback<VideoListEntity>() {
            @Override
            public void onSuccess(VideoListEntity data) {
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

    /** The server's name of the file at path: uploaded is that name when already sent. */
    private static Observable<String> upload(String path, String uploaded) {
        // Example: with uploaded "v1", "v1" is returned without a request. An empty path with a
        // null uploaded returns "". Otherwise the file is sent and the server's name returned.
        if (!TextUtils.isEmpty(uploaded) || TextUtils.isEmpty(path)) {
            // null is turned into "", so the later steps always get a non-null name.
            return Observable.just(uploaded == null ? "" : uploaded);
        }
        return ApiClient.upload(path).map(new Func1<UploadImageResponse, String>() {
            @Override
            public String call(UploadImageResponse response) {
                return response.getImg();
            }
        });
    }
}
