/*
 * Lists recharge records page by page through PagedPresenter. setFrom and setType choose the
 * record type, which page reads again on every request, so both should be set before the first
 * load.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.presenter.contract.RechargeHistoryView;

import rx.Observable;

/**
 * Pages through the recharge records of one type: "0" all money records, "1" recharges, "2"
 * refunds, "3" income moved in; "10" to "13" the same for diamonds (from 1).
 */
public class RechargeHistoryPresenter extends PagedPresenter<RechargeHistoryView, RespRechargeHistory> {

    private int from;
    private String type;

    /** 1 the diamond records, else the money records. */
    public void setFrom(int from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable<RespRechargeHistory> page(int start) {
        // An explicit type wins. Otherwise from 1 gives "10" and any other from gives "0", e.g.
        // setFrom(1) with no setType asks for "10".
        String recordType = type != null ? type : from == 1 ? "10" : "0";
        return WalletApi.getRechargeHistory(recordType, start, ROWS);
    }

    @Override
    protected int fill(RespRechargeHistory data) {
        data.rechargeList = orEmpty(data.rechargeList);
        return data.rechargeList.size();
    }

    @Override
    protected void show(RespRechargeHistory data, boolean refresh) {
        view.onHistoryLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Both spinners are stopped whichever load failed, then the network error shows.
        view.stopRefresh();
        view.stopLoadMore();
        view.showNetworkError();
    }
}
