/*
 * Supplies PagedPresenter with the order-center request and the view callbacks. The base class
 * keeps the row offset and the loading flag. It calls page for the request, fill to count the
 * rows, and then show or failed.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.presenter.contract.OrderCenterView;

import rx.Observable;

/**
 * Pages through the written orders a baby can grab.
 */
public class OrderCenterPresenter extends PagedPresenter<OrderCenterView, RespAcceptOrderCenter> {

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadData() {
        loadFirst();
    }

    @Override
    protected Observable<RespAcceptOrderCenter> page(int start) {
        return OrderApi.getOrderCenter(start, ROWS);
    }

    @Override
    protected int fill(RespAcceptOrderCenter data) {
        // A null list is replaced, so the count below and the view never see null. The count moves
        // the base class's offset for the next loadMore.
        data.orderList = orEmpty(data.orderList);
        return data.orderList.size();
    }

    @Override
    protected void show(RespAcceptOrderCenter data, boolean refresh) {
        view.onOrdersLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        if (refresh) {
            view.stopRefresh();
        } else {
            view.stopLoadMore();
        }
        view.onRetry();
    }
}
