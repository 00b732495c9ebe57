/*
 * Keeps its own row offset for paging orders: refresh starts at 0, loadMore at rowStart, and only
 * a success moves rowStart on. The very first load also calls two extra view hooks, before and
 * after the request. Completing an order is a separate request.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.OrderCompleteApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.contract.MakeOrderRecordView;

import java.util.ArrayList;

/**
 * Pages through the orders the user made, and completes an order that was served.
 */
public class MakeOrderPresenter extends BasePresenter<MakeOrderRecordView> {

    /**
     * Offset of the next page. It stays unchanged on failure, so a retry asks for the same rows.
     */
    private int rowStart;
    private boolean firstLoad = true;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    public void refreshList() { refresh(); }
    public void loadNextPage() { loadMore(); }

    private void load(final boolean refresh) {
        // firstLoad is cleared before the request, so the extra hooks run only for the first call,
        // whether it was a refresh or a load-more.
        final boolean first = firstLoad;
        firstLoad = false;
        if (first) {
            view.onFirstLoad();
            view.onCreateOrderClick();
        }
        final int start = refresh ? 0 : rowStart;
        request(OrderApi.getMakeOrderList(start, ROWS), new Callback<RespMakeOrderRecordList>() {
            @Override
            public void onSuccess(RespMakeOrderRecordList data) {
                endFirst(first);
                if (data.orderList == null) {
                    data.orderList = new ArrayList<>();
                }
                // With start 20 and 20 orders returned, the next load-more starts at 40; an empty
                // page leaves the offset at start.
                rowStart = start + data.orderList.size();
                // Both view callbacks get the same data and refresh flag.
                view.onOrderListLoaded(data, refresh);
                view.showOrderList(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                endFirst(first);
                // Only the indicator of the request that failed is stopped.
                if (refresh) {
                    view.onRefreshFinished();
                    view.stopRefresh();
                } else {
                    view.onLoadMoreFinished();
                    view.stopLoadMore();
                }
            }
        });
    }

    private void endFirst(boolean first) {
        if (first) {
            // Runs after the first request, on both success and failure.
            view.onEmptyRetry();
            view.onViewOrderClick();
        }
    }

    /** The user confirms the order was served; it then waits for the user's evaluation. */
    public void completeOrder(String orderId) {
        request(OrderCompleteApi.completeOrder(orderId), data -> {
            // Both callbacks get the server result.
            view.onOrderCompleted(data);
            view.onCompleteOrderResult(data);
        });
    }
}
