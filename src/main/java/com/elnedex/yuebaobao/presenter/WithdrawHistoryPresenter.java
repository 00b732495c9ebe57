package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.presenter.contract.WithdrawHistoryView;

import java.util.ArrayList;

/**
 * Pages through the withdrawal records of one type: 0 all, 1 money, 2 moved to the balance, 12 diamonds.
 */
public class WithdrawHistoryPresenter extends BasePresenter<WithdrawHistoryView> {

    private int drawcashType;
    private int rowStart;

    public void setDrawcashType(int drawcashType) {
        this.drawcashType = drawcashType;
    }

    /** The first page. */
    public void loadData() {
        refresh();
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getWithdrawHistory(drawcashType, start, ROWS), new Callback<RespWithdrawHistory>() {
            @Override
            public void onSuccess(RespWithdrawHistory data) {
                if (data.drawcashList == null) {
                    data.drawcashList = new ArrayList<>();
                }
                rowStart = start + data.drawcashList.size();
                view.showHistory(data, refresh);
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
