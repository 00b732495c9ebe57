/*
 * Loads active users page by page through UserApi and hands each page to the view. A refresh asks
 * from row 0 and loadMore asks from rowStart. Each success moves rowStart to the server's rowStart
 * plus the rows returned.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.presenter.contract.ActiveView;

/**
 * The active users, page by page, for the chosen screen type (the server's filter).
 */
public class ActivePresenter extends BasePresenter<ActiveView> {

    /**
     * Sent to the server as a string. It is 0 until setScreenType is called.
     */
    private int screenType;
    private int rowStart;

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /** Nothing to do before the first refresh, which the page starts. */
    public void start() {
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean isRefresh) {
        int from = isRefresh ? 0 : rowStart;
        request(UserApi.getActiveUsers(String.valueOf(screenType), from, ROWS), new Callback<RespActiveUserList>() {
            @Override
            public void onSuccess(RespActiveUserList data) {
                // For example, a reply with rowStart 20 and 20 users makes the next loadMore ask
                // from 40. An empty or null list leaves rowStart at the server's value.
                rowStart = data.rowStart + size(data);
                view.showUsers(data, isRefresh);
            }

            @Override
            public void onFail(String msg) {
                // Both stop calls run because one failure handler serves refresh and load-more
                // alike.
                view.stopRefresh();
                view.stopLoadMore();
                view.showNetworkError();
                super.onFail(msg);
            }
        });
    }

    private static int size(RespActiveUserList data) {
        return data.activeUserList == null ? 0 : data.activeUserList.size();
    }
}
