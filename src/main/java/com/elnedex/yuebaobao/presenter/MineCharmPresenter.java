/*
 * Requests the first ROWS rows of the charm ranking and hands them to a MineCharmView as a
 * refresh.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.presenter.contract.MineCharmView;

import java.util.ArrayList;

/**
 * The users who gave the user the most score gifts, first page.
 */
public class MineCharmPresenter extends BasePresenter<MineCharmView> {

    public void loadData() {
        request(UserApi.getCharmRank(0, ROWS), new Callback<RespCharmRank>() {
            @Override
            public void onSuccess(RespCharmRank data) {
                // A missing list becomes empty, so the view never gets null.
                if (data.myCharmRankList == null) {
                    data.myCharmRankList = new ArrayList<>();
                }
                view.onRankLoaded(data, true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // After the base handling, the refresh and load-more indicators stop and the
                // network error shows.
                view.stopRefresh();
                view.finishLoadMore();
                view.showNetworkError();
            }
        });
    }
}
