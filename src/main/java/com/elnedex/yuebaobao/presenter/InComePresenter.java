package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView;

import java.util.ArrayList;

/**
 * Pages through the cash income records of one type ("0" all, "1" orders, "2" red envelopes).
 */
public class InComePresenter extends BasePresenter<IncomeHistoryView> {

    private String type = "0";
    private int rowStart;

    public void setType(String type) {
        this.type = type;
    }

    public void requestIncome(String type) { setType(type); }

    public void refresh() {
        load(true);
    }

    public void loadFirstPage() { refresh(); }

    public void loadMore() {
        load(false);
    }

    public void loadNextPage() { loadMore(); }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getIncomeHistory(type, start, ROWS), new Callback<RespIncomeHistory>() {
            @Override
            public void onSuccess(RespIncomeHistory data) {
                if (data.incomeList == null) {
                    data.incomeList = new ArrayList<>();
                }
                rowStart = start + data.incomeList.size();
                view.showIncomeHistory(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRefreshComplete();
                view.onLoadMoreComplete();
                view.showNetworkError();
            }
        });
    }
}
