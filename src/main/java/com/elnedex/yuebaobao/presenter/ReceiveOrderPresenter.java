package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.contract.ReceiveOrderView;

import java.util.ArrayList;

/**
 * Pages through the orders the baby received.
 */
public class ReceiveOrderPresenter extends BasePresenter<ReceiveOrderView> {

    private int rowStart;
    private boolean loading;

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadOrders() {
        if (!loading) {
            load(true);
        }
    }

    public void refreshOrders() {
        load(true);
    }

    public void loadMoreOrders() {
        load(false);
    }

    private void load(final boolean refresh) {
        loading = true;
        final int start = refresh ? 0 : rowStart;
        request(OrderApi.getReceiveOrderList(start, ROWS), new Callback<RespMakeOrderRecordList>() {
            @Override
            public void onSuccess(RespMakeOrderRecordList data) {
                loading = false;
                if (data.orderList == null) {
                    data.orderList = new ArrayList<>();
                }
                rowStart = start + data.orderList.size();
                view.onOrderListLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loading = false;
                if (refresh) {
                    view.onRefreshFinished();
                } else {
                    view.onLoadMoreFinished();
                }
            }
        });
    }
}
