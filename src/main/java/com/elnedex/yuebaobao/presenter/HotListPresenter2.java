/*
 * Loads the score ranking through RankPresenter; a failure is shown as onError.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.HotListView;

/**
 * The charm ranking.
 */
public class HotListPresenter2 extends RankPresenter<HotListView> {

    public void start() {
        request(view, UserApi.getScoreRank(), data -> view.showRankList(data), () -> view.onError());
    }

    public void collect(String userId, int position, int mode) {
        follow(userId, position, mode);
    }

    @Override
    protected void onFollowed(int position, int type) {
        // The followed row keeps its list mode and is marked with "1" and true.
        view.onAttentionChanged("1", position, type, true);
    }
}
