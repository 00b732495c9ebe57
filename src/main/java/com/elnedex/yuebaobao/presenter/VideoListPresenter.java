/*
 * Pages the signed-in user's own videos (list type 2 with their user id) through PagedPresenter.
 * For each reply it decides whether the latest comments count as unread by comparing the reply's
 * msgTimestamp with lastReadTime. lastReadTime is read from the user's preferences only once, and
 * only when a view is attached. loadLatestComments asks again for a one-row page so that only the
 * unread comments are updated.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;

import java.util.ArrayList;

import rx.Observable;

/**
 * The user's own videos, paged, headed by the comment messages on them that the user has not read
 * (newer than lastReadTime, kept as "VIDEO_MS_LIST_TIME").
 */
public class VideoListPresenter extends PagedPresenter<VideoListView, RespVideoList> {

    /** Time of the newest comment message the user has read. */
    public long lastReadTime = -1;
    /** Time of the newest comment message now. */
    public long latestTime;

    @Override
    protected Observable<RespVideoList> page(int start) {
        // Called before every request. Once the stored value has been read, lastReadTime is no
        // longer negative and stays as it is.
        readLastReadTime();
        return VideoApi.getVideoList(2, UserSession.getUserId(), start, ROWS);
    }

    @Override
    protected int fill(RespVideoList data) {
        // latestTime is kept even when the comments are dropped. For example, stamp 500 with
        // lastReadTime 500 empties the list, yet latestTime still becomes 500.
        latestTime = data.msgTimestamp;
        // A stamp not newer than the read time, or a missing list, means nothing is unread, so the
        // view gets an empty list.
        if (data.latestCommentList == null || data.msgTimestamp <= lastReadTime) {
            data.latestCommentList = new ArrayList<>();
        }
        return fillVideos(data);
    }

    @Override
    protected void show(RespVideoList data, boolean refresh) {
        view.showVideoList(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        if (refresh) {
            view.finishRefresh();
        } else {
            view.finishLoadMore();
        }
    }

    /** A comment message arrived: asks for the unread comments again. */
    public void loadLatestComments() {
        readLastReadTime();
        // Offset 0 with one row is enough for the header comments, and fill also updates
        // latestTime.
        request(VideoApi.getVideoList(2, UserSession.getUserId(), 0, 1), data -> {
            fill(data);
            view.updateLatestComment(data);
        });
    }

    private void readLastReadTime() {
        // The value stays -1 until a view is attached. If nothing was saved, the default of 0
        // makes every message with a positive stamp count as unread.
        if (lastReadTime < 0 && isViewAttached()) {
            lastReadTime = PreferenceHelper.getInstance(view.getContext(), UserSession.getUserId())
                    .getLong("VIDEO_MS_LIST_TIME", 0);
        }
    }
}
