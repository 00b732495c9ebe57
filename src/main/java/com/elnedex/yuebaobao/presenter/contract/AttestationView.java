/*
 * Drives one skill's certification application: the requirements and any earlier application are
 * shown, each upload reports back with its type through onUploadResult, and the submission ends in
 * the other onApplyResult overload. The two onApplyResult methods differ only by parameter type,
 * so the one called depends on the static type of the argument passed.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import android.graphics.Bitmap;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;

/**
 * The application for one skill's certification: its requirements, an earlier application, uploads and the submission.
 */
public interface AttestationView {
    void showLoading();

    void hideLoading();

    /** A request ended, with or without a result. */
    void onRequestFinished();

    Context getContext();

    /** What the skill's application asks for. */
    void showApplyInfo(RespServiceApplyItem result);

    /** The user's earlier application for the skill. */
    void onApplyResult(RespApplyServicerInfo result);

    /** The submission was accepted (null when it failed). */
    void onApplyResult(RespApplyServicer result);

    /** An upload ended: type 1 image, 2 audio, 3 video; url is empty when it failed. */
    void onUploadResult(int type, String url);

    /** The first frame of the picked video, null when there is none. */
    void showVideoThumbnail(Bitmap bitmap);
}
