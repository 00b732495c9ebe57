/*
 * Callbacks for the video message list: progress, each page with a first-page flag, the load-more
 * end, an error, and the answer to clearing the messages.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;

/**
 * The likes, comments and rewards others left on the user's videos.
 */
public interface VideoMessageListView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void onMessagesLoaded(RespVideoMsgList videoMsgList, boolean isRefresh);

    void finishLoadMore();

    void onLoadError();

    /**
     * The answer to clearing the messages.
     */
    void onCleanSuccess(RespCleanVedioMsg result);
}
