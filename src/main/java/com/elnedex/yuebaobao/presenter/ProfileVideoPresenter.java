/*
 * Plugs the video-list request into PagedPresenter, which keeps the offset. setUserId must come
 * before the first page, because every request names the user. requestFirstPage and
 * requestNextPage are refresh and loadMore under the view's names.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;

import java.util.ArrayList;

import rx.Observable;

/**
 * Another user's videos, paged, with the user's card on the first page.
 */
public class ProfileVideoPresenter extends PagedPresenter<VideoListView, RespVideoList> {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Where the list shows: 1 a tab of the user's profile, 2 the user's video page. Both list the
     * user's videos.
     */
    public void setVideoListType(int type) {
    }

    public void setPageType(int type) {
        setVideoListType(type);
    }

    public void requestFirstPage() {
        refresh();
    }

    public void requestNextPage() {
        loadMore();
    }

    @Override
    protected Observable<RespVideoList> page(int start) {
        return VideoApi.getVideoList(2, userId, start, ROWS);
    }

    @Override
    protected int fill(RespVideoList data) {
        // the comment messages are the viewer's own, not this user's
        data.latestCommentList = new ArrayList<>();
        // fillVideos then replaces a missing video list, sets rows to ROWS when it is 0, and
        // returns the count that moves the offset.
        return fillVideos(data);
    }

    @Override
    protected void show(RespVideoList data, boolean refresh) {
        view.showVideoList(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Only the indicator of the failed load is stopped.
        if (refresh) {
            view.finishRefresh();
        } else {
            view.finishLoadMore();
        }
    }
}
