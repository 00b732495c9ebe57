/*
 * Callbacks for a filtered skill search: progress, the refresh or load-more ends, a network error
 * state, and each page of results.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;

/**
 * The babies of one skill matching a filter, paged.
 */
public interface SearchResultView {
    void showLoading();

    void hideLoading();

    void finishRefresh();

    void finishLoadMore();

    void showNetworkError();

    Context getActivityContext();

    /**
     * hasMore tells whether further pages may follow.
     */
    void showResults(RespFilterServiceList results, boolean hasMore);
}
