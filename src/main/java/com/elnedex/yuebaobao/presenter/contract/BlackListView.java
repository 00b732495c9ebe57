/*
 * Feeds the paged black list to a screen: pages arrive through showBlackList, a removal reports
 * through onRemoveSuccess, and requestBlackList lets the caller start again from the first page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;

/**
 * The black list, page by page.
 */
public interface BlackListView {

    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    Context getContext();

    /** Load the list from its first page. */
    void requestBlackList();

    /** A page arrived; isRefresh for the first one. */
    void showBlackList(RespBlackList result, boolean isRefresh);

    void onRemoveSuccess(RespBlackResult result);
}
