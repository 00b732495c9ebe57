/*
 * Lists the orders received, page by page, through PagedPresenter. The three public calls only
 * forward to its loadFirst, refresh and loadMore. The overrides supply the request for a start
 * row, the row count of a reply, and how a page or a failure reaches ReceiveOrderView.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.contract.ReceiveOrderView;

import rx.Observable;

/**
 * Pages through the orders the baby received.
 */
public class ReceiveOrderPresenter extends PagedPresenter<ReceiveOrderView, RespMakeOrderRecordList> {

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadOrders() {
        loadFirst();
    }

    public void refreshOrders() {
        refresh();
    }

    public void loadMoreOrders() {
        loadMore();
    }

    @Override
    protected Observable<RespMakeOrderRecordList> page(int start) {
        return OrderApi.getReceiveOrderList(start, ROWS);
    }

    @Override
    protected int fill(RespMakeOrderRecordList data) {
        // A missing list becomes empty, so the view never gets null and the count returned for it
        // is 0.
        data.orderList = orEmpty(data.orderList);
        return data.orderList.size();
    }

    @Override
    protected void show(RespMakeOrderRecordList data, boolean refresh) {
        view.onOrderListLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Only the spinner of the kind of load that failed is stopped.
        if (refresh) {
            view.onRefreshFinished();
        } else {
            view.onLoadMoreFinished();
        }
    }
}
