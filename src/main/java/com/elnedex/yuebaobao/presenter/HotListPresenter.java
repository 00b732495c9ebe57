package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.presenter.contract.RankListView;

/**
 * The babies' ranking, by income.
 */
public class HotListPresenter extends RankPresenter<RankListView> {

    public void loadRankList() {
        view.showLoading();
        request(UserApi.getIncomeRank(), new Callback<RespInComeRankList>() {
            @Override
            public void onSuccess(RespInComeRankList data) {
                view.hideLoading();
                view.showRankList(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showEmpty();
                super.onFail(msg);
            }
        });
    }

    public void addAttention(String userId, int position, int listType) {
        follow(userId, position, listType);
    }

    @Override
    protected void onFollowed(int position, int type) {
        view.updateAttention("1", position, type, true);
    }
}
