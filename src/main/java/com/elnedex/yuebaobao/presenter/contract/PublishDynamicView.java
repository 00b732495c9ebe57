/*
 * Callbacks for writing a dynamic: progress around the publish request, then the published result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;

/**
 * Writing a new dynamic: text and one image, free or paid.
 */
public interface PublishDynamicView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void onPublishSuccess(RespPublishDynamic publishModel);
}
