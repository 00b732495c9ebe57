package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.presenter.contract.RechargeHistoryView;

import java.util.ArrayList;

/**
 * Pages through the recharge records of one type: "0" all money records, "1" recharges, "2"
 * refunds, "3" income moved in; "10" to "13" the same for diamonds (from 1).
 */
public class RechargeHistoryPresenter extends BasePresenter<RechargeHistoryView> {

    private int from;
    private String type;
    private int rowStart;

    /** 1 the diamond records, else the money records. */
    public void setFrom(int from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        String t = type != null ? type : from == 1 ? "10" : "0";
        request(WalletApi.getRechargeHistory(t, start, ROWS), new Callback<RespRechargeHistory>() {
            @Override
            public void onSuccess(RespRechargeHistory data) {
                if (data.rechargeList == null) {
                    data.rechargeList = new ArrayList<>();
                }
                rowStart = start + data.rechargeList.size();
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
