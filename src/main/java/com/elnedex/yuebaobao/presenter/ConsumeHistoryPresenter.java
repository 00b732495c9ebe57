package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.presenter.contract.ConsumeHistoryView;

import java.util.ArrayList;

/**
 * Pages through the money (from 0) or diamond (from 1) spending records, all of them (filter 0
 * or 10) or those of one cost type (the filter's value).
 */
public class ConsumeHistoryPresenter extends BasePresenter<ConsumeHistoryView> {

    private int from;
    private int filter;
    private int rowStart;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        String costType = filter == 0 || filter == 10 ? "" : String.valueOf(filter);
        request(WalletApi.getConsumeHistory(from == 1 ? 1 : 0, costType, start, ROWS), new Callback<RespConsumeHistory>() {
            @Override
            public void onSuccess(RespConsumeHistory data) {
                if (data.costList == null) {
                    data.costList = new ArrayList<>();
                }
                rowStart = start + data.costList.size();
                view.onHistoryLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefresh();
                view.stopLoadMore();
                view.showNetworkError();
            }
        });
    }
}
