/*
 * Backs one skill's certification screen through BasePresenter's request helpers, so every call
 * runs on the io scheduler and detachView cancels it. setSkillId must be called before loadInfo,
 * which fetches what the application asks for; loadServiceApply fetches an earlier application.
 * Media files are uploaded one call at a time, and each result is tagged with IMAGE, AUDIO or
 * VIDEO so the view can tell which kind finished. submit then sends the returned names with the
 * rest of the form. loadInfo and submit hide loading through end, which also tells the view the
 * request finished.
 */
package com.elnedex.yuebaobao.presenter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.presenter.contract.AttestationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One skill's certification: what it asks for, an earlier application, the media uploads and the
 * submission.
 */
public class AttestationPresenter extends BasePresenter<AttestationView> {

    /**
     * Type tags handed back unchanged through onUploadResult, so the view knows which kind of
     * upload finished.
     */
    private static final int IMAGE = 1, AUDIO = 2, VIDEO = 3;

    /**
     * Null until setSkillId is called; loadInfo sends it as it is.
     */
    private String skillId;

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    /** What the application for the skill asks for (image, audio, video, phone). */
    public void loadInfo() {
        view.showLoading();
        request(UserApi.getServiceApply(skillId), new Callback<RespServiceApplyItem>() {
            @Override
            public void onSuccess(RespServiceApplyItem data) {
                end();
                view.showApplyInfo(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                end();
            }
        });
    }

    /** The user's earlier application for serviceId. */
    public void loadServiceApply(String serviceId) {
        // Uses the two-argument request, so no loading is shown and a failure only toasts the
        // server's reason. A null result is ignored, not passed on.
        request(UserApi.getApplyServicerInfo(serviceId), data -> {
            if (data != null) {
                view.onApplyResult(data);
            }
        });
    }

    /** The first frame of the video at path (a file or an address), to showVideoThumbnail. */
    public void loadVideoThumbnail(final String path) {
        // Reading the source can be slow, so the retriever work runs on the io scheduler and the
        // bitmap is delivered on the main thread.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // A bad path or an unreadable source throws a RuntimeException, which becomes a
                // null bitmap. release runs in finally either way, and its own failures are
                // swallowed so they cannot replace the result.
                try {
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        retriever.setDataSource(path, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(path);
                    }
                    return retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    return null;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // This subscription is not added to the base's subscriptions, so
                        // detachView does not cancel it; the view check keeps a late frame from
                        // reaching a detached screen.
                        if (view != null) {
                            view.showVideoThumbnail(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // Any error that reaches here gives the view a null thumbnail, the
                            // same result as a source that could not be read.
                            view.showVideoThumbnail(null);
                        }
                    }
                });
    }

    public void uploadImage(String path) {
        upload(IMAGE, path);
    }

    public void uploadAudio(String path) {
        upload(AUDIO, path);
    }

    public void uploadVideo(String path) {
        upload(VIDEO, path);
    }

    /** Sends the file; onUploadResult gets its name on the server, or "" when it failed. */
    private void upload(final int type, String path) {
        view.showLoading();
        request(ApiClient.upload(path), new Callback<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse data) {
                // With no response or no image name the view gets "" rather than null, so it can
                // test a single value for failure; type is final so the callback can hand it back.
                view.onUploadResult(type, data == null || data.getImg() == null ? "" : data.getImg());
            }

            @Override
            public void onFail(String msg) {
                // onFail is overridden without calling super, so a failed upload shows no toast.
                view.onUploadResult(type, "");
            }
        });
    }

    /** Submits the application; durationSeconds is the audio's length. */
    public void submit(String serviceId, String image, String video, String audio, String durationSeconds,
                       String description, String isFirstApply, String smsCode, String phone) {
        // The nine arguments are copied into req.options field by field, all as strings;
        // isFirstApply and the duration pass through unchanged.
        ReqApplyServicer req = new ReqApplyServicer();
        req.options.serviceId = serviceId;
        req.options.serviceImage = image;
        req.options.serviceVedio = video;
        req.options.serviceAudio = audio;
        req.options.serviceAudioTime = durationSeconds;
        req.options.serviceDescription = description;
        req.options.isFirstApply = isFirstApply;
        req.options.sms = smsCode;
        req.options.phone = phone;
        view.showLoading();
        request(UserApi.applyServicer(req), new Callback<RespApplyServicer>() {
            @Override
            public void onSuccess(RespApplyServicer data) {
                end();
                view.onApplyResult(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                end();
                // On failure the view still gets onApplyResult, with null, after super has toasted
                // the server's reason.
                view.onApplyResult((RespApplyServicer) null);
            }
        });
    }

    /**
     * Shared by loadInfo and submit, so both hide loading and then signal the end in the same
     * order.
     */
    private void end() {
        view.hideLoading();
        view.onRequestFinished();
    }
}
