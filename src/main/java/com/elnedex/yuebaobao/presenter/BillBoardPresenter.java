/*
 * Loads the spending rank with the view as loading indicator and shows empty on failure; follow
 * handling comes from RankPresenter.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.BillBoardView;

/**
 * The rich users' ranking, by spending.
 */
public class BillBoardPresenter extends RankPresenter<BillBoardView> {

    public void getCostRankList() {
        request(view, UserApi.getCostRank(), data -> view.showRankList(data), () -> view.showEmpty());
    }

    @Override
    protected void onFollowed(int position, int type) {
        view.onFollowResult("1", position, type, true);
    }
}
