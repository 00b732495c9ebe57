package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.presenter.contract.GetIntegralView;

import java.util.ArrayList;

/**
 * Pages through the score the user earned (sign-in, tasks, gifts).
 */
public class GetIntegralPresenter extends BasePresenter<GetIntegralView> {

    private int rowStart;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getScoreIncomeList(start, ROWS), new Callback<RespScoreIncomeList>() {
            @Override
            public void onSuccess(RespScoreIncomeList data) {
                if (data.scoreIncomeList == null) {
                    data.scoreIncomeList = new ArrayList<>();
                }
                rowStart = start + data.scoreIncomeList.size();
                view.onDataLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefreshing();
                view.loadMoreFailed();
                view.showNetworkError();
            }
        });
    }
}
