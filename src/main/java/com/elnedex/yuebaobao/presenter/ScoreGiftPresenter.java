package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.presenter.contract.ScoreGiftView;

import java.util.ArrayList;

/**
 * Pages through the score gifts the user received (gift type 0), sent (1) or both (2).
 */
public class ScoreGiftPresenter extends BasePresenter<ScoreGiftView> {

    private int giftType;
    private int rowStart;

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(ScoreGiftApi.getScoreGiftList(DiamondGiftPresenter.apiGiftType(giftType), start, ROWS), new Callback<RespScorGiftList>() {
            @Override
            public void onSuccess(RespScorGiftList data) {
                if (data.scoreGiftList == null) {
                    data.scoreGiftList = new ArrayList<>();
                }
                rowStart = start + data.scoreGiftList.size();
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
