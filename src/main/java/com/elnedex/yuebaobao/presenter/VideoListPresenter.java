package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;

import java.util.ArrayList;

/**
 * The user's own videos, paged, headed by the comment messages on them that the user has not read
 * (newer than lastReadTime, kept as "VIDEO_MS_LIST_TIME").
 */
public class VideoListPresenter extends BasePresenter<VideoListView> {

    /** Time of the newest comment message the user has read. */
    public long lastReadTime = -1;
    /** Time of the newest comment message now. */
    public long latestTime;

    private int rowStart;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        readLastReadTime();
        final int start = refresh ? 0 : rowStart;
        request(VideoApi.getVideoList(2, UserSession.getUserId(), start, ROWS), new Callback<RespVideoList>() {
            @Override
            public void onSuccess(RespVideoList data) {
                if (!isViewAttached()) {
                    return;
                }
                normalize(data);
                rowStart = start + data.vedioList.size();
                view.showVideoList(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                if (refresh) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
            }
        });
    }

    /** A comment message arrived: asks for the unread comments again. */
    public void loadLatestComments() {
        readLastReadTime();
        request(VideoApi.getVideoList(2, UserSession.getUserId(), 0, 1), new Callback<RespVideoList>() {
            @Override
            public void onSuccess(RespVideoList data) {
                if (isViewAttached()) {
                    normalize(data);
                    view.updateLatestComment(data);
                }
            }
        });
    }

    private void readLastReadTime() {
        if (lastReadTime < 0 && isViewAttached()) {
            lastReadTime = PreferenceHelper.getInstance(view.getContext(), UserSession.getUserId())
                    .getLong("VIDEO_MS_LIST_TIME", 0);
        }
    }

    private void normalize(RespVideoList data) {
        if (data.vedioList == null) {
            data.vedioList = new ArrayList<>();
        }
        if (data.rows == 0) {
            data.rows = ROWS;
        }
        latestTime = data.msgTimestamp;
        if (data.latestCommentList == null || data.msgTimestamp <= lastReadTime) {
            data.latestCommentList = new ArrayList<>();
        }
    }
}
