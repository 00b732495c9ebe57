/*
 * Pages through the comment and like messages newer than startTime, and deletes them all on
 * request. The first page is the list already cached, so rowStart starts unknown and is set on the
 * first load to the cached count. Each successful page moves rowStart forward by its size, and the
 * view appends it.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.presenter.contract.DynamicMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment and like messages on the user's dynamics newer than startTime, newest first. The
 * page opens with those the list showed (cached as "DYNAMIC_MESSAGE"); the row after them asks
 * for the rest, a page at a time.
 */
public class DynamicMessagePresenter extends BasePresenter<DynamicMessageView> {

    private long startTime;
    /**
     * -1 means the cached count has not been taken yet.
     */
    private int rowStart = -1;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The next page of messages (the "earlier messages" row was tapped). */
    public void requestClear() {
        // Only the first call counts the cache: with 5 cached messages the first request asks from
        // row 5.
        if (rowStart < 0) {
            Object shown = CacheHelper.get("DYNAMIC_MESSAGE");
            // A missing or non-List cache entry counts as 0, so paging starts at the first row.
            rowStart = shown instanceof List ? ((List<?>) shown).size() : 0;
        }
        view.onLoadMore();
        request(DynamicApi.getDynamicMessages(startTime, rowStart, ROWS), new Callback<RespDynamicMsgList>() {
            @Override
            public void onSuccess(RespDynamicMsgList data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.msgList == null) {
                    data.msgList = new ArrayList<>();
                }
                // Advances only on success, so a failed load asks for the same rows again.
                rowStart += data.msgList.size();
                view.onRefreshComplete();
                // Always false, since this presenter only appends pages after the cached ones.
                view.showMessageList(data, false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.onRefreshComplete();
                    view.onNetworkError();
                }
            }
        });
    }

    /** Deletes every message. */
    public void clearMessages() {
        request(DynamicApi.clearDynamicMessages(), data -> view.onCleanResult(data));
    }
}
