/*
 * Continues the message list past the rows shown at first. The first loadMore takes the number of
 * cached "DYNAMIC_MESSAGE" entries as its offset, and each reply moves rowStart on by its size.
 * Every page is handed to the view as appended (refresh false). cleanMessages is a separate single
 * request.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.presenter.contract.VideoMessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The like, comment and reward messages on the user's videos newer than the message time, newest
 * first. The page opens with those the list showed (cached as "DYNAMIC_MESSAGE"); the row after
 * them asks for the rest, a page at a time.
 */
public class VideoMessageListPresenter extends BasePresenter<VideoMessageListView> {

    private long messageTime;
    /**
     * -1 means the offset has not yet been taken from the cache.
     */
    private int rowStart = -1;

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void loadMore() {
        if (rowStart < 0) {
            Object shown = CacheHelper.get("DYNAMIC_MESSAGE");
            // A cached list of 15 messages makes the first request start at 15. A missing cache
            // entry, or one that is not a list, starts at 0.
            rowStart = shown instanceof List ? ((List<?>) shown).size() : 0;
        }
        view.showLoading();
        request(VideoApi.getVideoMessages(messageTime, rowStart, ROWS), new Callback<RespVideoMsgList>() {
            @Override
            public void onSuccess(RespVideoMsgList data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.msgList == null) {
                    data.msgList = new ArrayList<>();
                }
                // Running offset: 15 plus a page of 10 gives 25 for the next call.
                rowStart += data.msgList.size();
                view.hideLoading();
                view.finishLoadMore();
                view.onMessagesLoaded(data, false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Loading and the footer are reset only while the view is attached.
                if (isViewAttached()) {
                    view.hideLoading();
                    view.finishLoadMore();
                    view.onLoadError();
                }
            }
        });
    }

    /** Deletes every message. */
    public void cleanMessages() {
        request(VideoApi.clearVideoMessages(), data -> view.onCleanSuccess(data));
    }
}
