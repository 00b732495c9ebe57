package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.presenter.contract.BillBoardView;

/**
 * The rich users' ranking, by spending.
 */
public class BillBoardPresenter extends RankPresenter<BillBoardView> {

    public void getCostRankList() {
        view.showLoading();
        request(UserApi.getCostRank(), new Callback<RespCostRankList>() {
            @Override
            public void onSuccess(RespCostRankList data) {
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

    @Override
    protected void onFollowed(int position, int type) {
        view.onFollowResult("1", position, type, true);
    }
}
