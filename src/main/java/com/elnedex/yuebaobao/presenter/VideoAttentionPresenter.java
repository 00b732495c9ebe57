/*
 * Pages the followed users' videos through PagedPresenter, asking for list type 3 with no user id.
 * It also has a separate request for recommended users, whose reply goes only to a dialog.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView3;

import rx.Observable;

/**
 * The videos of the users one follows, paged; the users worth following when there are none.
 */
public class VideoAttentionPresenter extends PagedPresenter<VideoListView3, RespVideoList> {

    /** Starts from the first page. */
    public void init() {
        // Resets PagedPresenter's offset, so the next page request starts at row 0.
        rowStart = 0;
    }

    @Override
    protected Observable<RespVideoList> page(int start) {
        return VideoApi.getVideoList(3, null, start, ROWS);
    }

    @Override
    protected int fill(RespVideoList data) {
        // The row count comes from the shared fillVideos helper.
        return fillVideos(data);
    }

    @Override
    protected void show(RespVideoList data, boolean refresh) {
        view.onVideoListLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failed refresh shows the empty state, while a failed next page only ends the footer.
        if (refresh) {
            view.onRefreshDone();
            view.showEmptyState();
        } else {
            view.onLoadMoreDone();
        }
    }

    public void loadRecommendVideos() {
        // This request does not depend on paging and does not touch rowStart.
        request(VideoApi.getRecommendUsers(), data -> view.showRecommendDialog(data));
    }
}
