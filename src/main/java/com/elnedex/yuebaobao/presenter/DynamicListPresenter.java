/*
 * Loads the newest dynamics a page at a time, together with the comment messages on the user's own
 * dynamics. Every request sends dynamicTimestamp, which a refresh replaces with the server's
 * value, and rowStart as the offset. Before a refresh or a message check, the last read time is
 * read from preferences once; normalize then drops the comment messages unless they are newer than
 * it. currentReadTime records the newest message time from every answer, so the view can save it
 * as read.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.presenter.contract.DynamicListView2;

import java.util.ArrayList;

/**
 * The newest dynamics, paged. Each refresh also brings the comment messages on the user's own
 * dynamics; they head the list only while newer than the last one the user read
 * (lastReadTime, kept as "DYNAMIC_MS_LIST_TIME").
 */
public class DynamicListPresenter extends BasePresenter<DynamicListView2> {

    /** Time of the newest comment message the user has read. */
    public long lastReadTime = -1;
    /** Time of the newest comment message now. */
    public long currentReadTime;

    /**
     * Sent with every request, starting at 0; only refresh replaces it, so load-more pages ask
     * with the timestamp the last refresh brought.
     */
    private long dynamicTimestamp;
    /**
     * Offset of the next page: refresh sets it to the count it got, and load-more adds to it.
     */
    private int rowStart;

    public void refresh() {
        // Must run before the request, so normalize compares against the stored time rather than
        // -1.
        readLastReadTime();
        request(DynamicApi.getDynamicList(dynamicTimestamp, 0, ROWS), new Callback<RespDynamicList>() {
            @Override
            public void onSuccess(RespDynamicList data) {
                if (!isViewAttached()) {
                    return;
                }
                normalize(data);
                // A refresh starts over, so the offset is the size of this page, not the old
                // offset plus that size.
                rowStart = data.dynamicList.size();
                dynamicTimestamp = data.dynamicTimestamp;
                view.onDynamicListLoaded(data, true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.onRefreshComplete();
                }
            }
        });
    }

    public void loadMore() {
        request(DynamicApi.getDynamicList(dynamicTimestamp, rowStart, ROWS), new Callback<RespDynamicList>() {
            @Override
            public void onSuccess(RespDynamicList data) {
                if (!isViewAttached()) {
                    return;
                }
                normalize(data);
                // With 20 shown and a page of 20 returned, the next load asks from 40.
                rowStart += data.dynamicList.size();
                // An empty page tells the view there is no more, and is still delivered as a
                // load-more result.
                if (data.dynamicList.isEmpty()) {
                    view.onNoMoreData();
                }
                view.onDynamicListLoaded(data, false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.onLoadMoreFailed();
                }
            }
        });
    }

    /** A comment message arrived: asks for the unread comments again. */
    public void checkNewMessage() {
        readLastReadTime();
        // Asks for a single row from the start, since only the comment messages in the answer are
        // wanted here.
        request(DynamicApi.getDynamicList(dynamicTimestamp, 0, 1), data -> {
            normalize(data);
            view.onLatestCommentsRefreshed(data);
        });
    }

    /** isHeart: "1" like, "2" take back. */
    public void like(String dynamicId, String isHeart) {
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartResult(data));
    }

    /** Pays price diamonds to open the locked image imageId. */
    public void buyImage(String imageId, int price) {
        request(DynamicApi.payImage(imageId, price), data -> view.onPayResult(data));
    }

    private void readLastReadTime() {
        // The preference is read only while lastReadTime is negative, so it is read once; setting
        // the public field back to -1 makes the next call read it again.
        if (lastReadTime < 0 && isViewAttached()) {
            PreferenceHelper prefs = PreferenceHelper.getInstance(view.getHostContext(), UserSession.getUserId());
            // A user with no stored time gets 0, so any positive message time counts as unread.
            lastReadTime = prefs.getLong("DYNAMIC_MS_LIST_TIME", 0);
        }
    }

    /** Empty lists for missing ones; the comment messages only while unread. */
    private void normalize(RespDynamicList data) {
        if (data.dynamicList == null) {
            data.dynamicList = new ArrayList<>();
        }
        if (data.rows == 0) {
            data.rows = ROWS;
        }
        // Recorded before the check below, so it holds the newest message time even when the
        // messages are dropped.
        currentReadTime = data.msgTimestamp;
        // With lastReadTime 500, a message time of 500 drops the list and 501 keeps it.
        if (data.latestCommentList == null || data.msgTimestamp <= lastReadTime) {
            data.latestCommentList = new ArrayList<>();
        }
    }
}
