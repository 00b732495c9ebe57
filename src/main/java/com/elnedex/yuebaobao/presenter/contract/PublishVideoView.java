/*
 * Callbacks for publishing a video: progress, the tags to choose from, and the published video as
 * a VideoListEntity.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;

/**
 * Publishing a short video with a title and a tag.
 */
public interface PublishVideoView {

    Context getContext();

    void showLoading();

    void hideLoading();

    /**
     * The tag list the publish form offers.
     */
    void onTagsLoaded(RespVideoTag resp);

    void onPublishSuccess(VideoListEntity respPublishVideoDynamic);
}
