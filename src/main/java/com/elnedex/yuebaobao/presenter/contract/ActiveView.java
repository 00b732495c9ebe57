/*
 * Hands a paged list of active users to a screen: each page arrives through showUsers, and the
 * refresh or load-more indicator is ended through stopRefresh or stopLoadMore.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;

/**
 * The list of active users, page by page.
 */
public interface ActiveView {

    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    Context getContext();

    /** A page arrived; isRefresh for the first one. */
    void showUsers(RespActiveUserList users, boolean isRefresh);
}
