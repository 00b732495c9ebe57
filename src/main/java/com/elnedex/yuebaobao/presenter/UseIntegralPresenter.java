package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.presenter.contract.UseIntegralView;

import java.util.ArrayList;

/**
 * Pages through the score the user spent (score gifts).
 */
public class UseIntegralPresenter extends BasePresenter<UseIntegralView> {

    private int rowStart;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(ScoreGiftApi.getScoreCostList(start, ROWS), new Callback<RespScoreCostList>() {
            @Override
            public void onSuccess(RespScoreCostList data) {
                if (data.scoreCostList == null) {
                    data.scoreCostList = new ArrayList<>();
                }
                rowStart = start + data.scoreCostList.size();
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
