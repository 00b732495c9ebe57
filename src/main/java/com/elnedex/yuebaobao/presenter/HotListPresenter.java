/*
 * Loads the income ranking through RankPresenter and marks a user as followed in the list.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.RankListView;

/**
 * The babies' ranking, by income.
 */
public class HotListPresenter extends RankPresenter<RankListView> {

    public void loadRankList() {
        request(view, UserApi.getIncomeRank(), data -> view.showRankList(data), () -> view.showEmpty());
    }

    public void addAttention(String userId, int position, int listType) {
        follow(userId, position, listType);
    }

    @Override
    protected void onFollowed(int position, int type) {
        // After a follow succeeds, the row at position is shown as followed, passing "1" and true
        // together with the list type.
        view.updateAttention("1", position, type, true);
    }
}
