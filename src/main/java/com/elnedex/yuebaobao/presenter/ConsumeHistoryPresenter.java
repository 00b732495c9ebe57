/*
 * Pages through spending records for the paged base class, which calls page, fill, show and
 * failed. from chooses the money or diamond records, and filter chooses the cost type sent to the
 * server.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.presenter.contract.ConsumeHistoryView;

import rx.Observable;

/**
 * Pages through the money (from 0) or diamond (from 1) spending records, all of them (filter 0
 * or 10) or those of one cost type (the filter's value).
 */
public class ConsumeHistoryPresenter extends PagedPresenter<ConsumeHistoryView, RespConsumeHistory> {

    private int from;
    private int filter;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    @Override
    protected Observable<RespConsumeHistory> page(int start) {
        // Filter 3 is sent as "3"; 0 and 10 both become an empty string, which asks for every cost
        // type.
        String costType = filter == 0 || filter == 10 ? "" : String.valueOf(filter);
        // Only a from of 1 is sent as 1; every other value, including ones never set, is sent as
        // 0.
        return WalletApi.getConsumeHistory(from == 1 ? 1 : 0, costType, start, ROWS);
    }

    @Override
    protected int fill(RespConsumeHistory data) {
        // A missing list is replaced before it is counted, so the count returned is 0 and the view
        // gets an empty list, not null.
        data.costList = orEmpty(data.costList);
        return data.costList.size();
    }

    @Override
    protected void show(RespConsumeHistory data, boolean refresh) {
        view.onHistoryLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Refresh and load-more are stopped together, whichever of the two failed.
        view.stopRefresh();
        view.stopLoadMore();
        view.showNetworkError();
    }
}
