/*
 * Callbacks for a baby's received orders: the refresh or load-more ends, an empty state, and each
 * page with a first-page flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;

/**
 * The paged orders a baby received.
 */
public interface ReceiveOrderView {
    void onRefreshFinished();

    void onLoadMoreFinished();

    void showEmptyView();

    Context getContext();

    void onOrderListLoaded(RespMakeOrderRecordList list, boolean isRefresh);
}
