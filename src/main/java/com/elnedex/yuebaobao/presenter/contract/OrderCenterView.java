/*
 * Callbacks for the grab-order list: the presenter ends the refresh or load-more, asks for a retry
 * state on failure, and hands over each page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;

/**
 * The paged written orders a baby can grab.
 */
public interface OrderCenterView {
    void stopRefresh();

    void stopLoadMore();

    /** Loading failed. */
    void onRetry();

    Context getContext();

    /**
     * isRefresh tells a first page from a further one.
     */
    void onOrdersLoaded(RespAcceptOrderCenter resp, boolean isRefresh);
}
