package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.presenter.contract.MineContributeView;

import java.util.ArrayList;

/**
 * Pages through the users who paid the user the most cash income.
 */
public class MineContributePresenter extends BasePresenter<MineContributeView> {

    private int rowStart;

    public void loadData() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getIncomeList(start, ROWS), new Callback<RespInComeList>() {
            @Override
            public void onSuccess(RespInComeList data) {
                if (data.incomeList == null) {
                    data.incomeList = new ArrayList<>();
                }
                rowStart = start + data.incomeList.size();
                view.onIncomeLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefresh();
                view.finishLoadMore();
                view.showNetworkError();
            }
        });
    }
}
