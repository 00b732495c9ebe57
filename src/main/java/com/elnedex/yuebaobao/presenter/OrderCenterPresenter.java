package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.presenter.contract.OrderCenterView;

import java.util.ArrayList;

/**
 * Pages through the written orders a baby can grab.
 */
public class OrderCenterPresenter extends BasePresenter<OrderCenterView> {

    private int rowStart;
    private boolean loading;

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadData() {
        if (!loading) {
            load(true);
        }
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        loading = true;
        final int start = refresh ? 0 : rowStart;
        request(OrderApi.getOrderCenter(start, ROWS), new Callback<RespAcceptOrderCenter>() {
            @Override
            public void onSuccess(RespAcceptOrderCenter data) {
                loading = false;
                if (data.orderList == null) {
                    data.orderList = new ArrayList<>();
                }
                rowStart = start + data.orderList.size();
                view.onOrdersLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loading = false;
                if (refresh) {
                    view.stopRefresh();
                } else {
                    view.stopLoadMore();
                }
                view.onRetry();
            }
        });
    }
}
