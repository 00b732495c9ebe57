package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.presenter.contract.HotListView;

/**
 * The charm ranking.
 */
public class HotListPresenter2 extends RankPresenter<HotListView> {

    public void start() {
        view.showLoading();
        request(UserApi.getScoreRank(), new Callback<RespScoreRankList>() {
            @Override
            public void onSuccess(RespScoreRankList data) {
                view.hideLoading();
                view.showRankList(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.onError();
                super.onFail(msg);
            }
        });
    }

    public void collect(String userId, int position, int mode) {
        follow(userId, position, mode);
    }

    @Override
    protected void onFollowed(int position, int type) {
        view.onAttentionChanged("1", position, type, true);
    }
}
