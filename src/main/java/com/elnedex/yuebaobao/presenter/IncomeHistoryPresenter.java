package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView2;

import java.util.ArrayList;

/**
 * Pages through the 宝宝币 income records of one type (0 all, 12 gifts, 14 opened dynamics, 15 video rewards).
 */
public class IncomeHistoryPresenter extends BasePresenter<IncomeHistoryView2> {

    private int incomeType;
    private int rowStart;

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getDiamondIncomeHistory(String.valueOf(incomeType), start, ROWS), new Callback<RespIncomeDiamondHistory>() {
            @Override
            public void onSuccess(RespIncomeDiamondHistory data) {
                if (data.incomeList == null) {
                    data.incomeList = new ArrayList<>();
                }
                rowStart = start + data.incomeList.size();
                view.showData(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefresh();
                view.stopLoadMore();
                view.showLoadError();
            }
        });
    }
}
