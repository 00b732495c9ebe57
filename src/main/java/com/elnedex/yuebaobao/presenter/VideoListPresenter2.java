/*
 * Supplies PagedPresenter with the video list of all users. The from field picks the order and
 * must be set before the first page is requested.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView2;

import rx.Observable;

/**
 * All users' videos, paged: newest first (from 1) or most liked first (from 2).
 */
public class VideoListPresenter2 extends PagedPresenter<VideoListView2, RespVideoList> {

    /**
     * Defaults to 1, and any value other than 2 is treated like 1.
     */
    private int from = 1;

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected Observable<RespVideoList> page(int start) {
        // from 2 sends list type 4 and any other value sends list type 1, always with no user id.
        return VideoApi.getVideoList(from == 2 ? 4 : 1, null, start, ROWS);
    }

    @Override
    protected int fill(RespVideoList data) {
        return fillVideos(data);
    }

    @Override
    protected void show(RespVideoList data, boolean refresh) {
        view.onVideoListLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failure only ends the matching indicator; no error is shown.
        if (refresh) {
            view.onRefreshDone();
        } else {
            view.onLoadMoreDone();
        }
    }
}
