/*
 * Loads the first page of 宝宝币 contributors for a GiftContributeView. init must run before refresh,
 * because refresh writes into the request that init builds.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.req.ReqIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.presenter.contract.GiftContributeView;

import java.util.ArrayList;

/**
 * The users who gave the user the most 宝宝币, first page.
 */
public class GiftContributePresenter extends BasePresenter<GiftContributeView> {

    /**
     * Built once by init and reused. refresh only resets its row start, so every refresh asks for
     * the same first ROWS rows.
     */
    private ReqIncomeDiamondList req;

    /** Sets up the request, first page of ROWS rows. */
    public void init() {
        req = new ReqIncomeDiamondList();
        req.options.rows = ROWS;
    }

    public void refresh() {
        req.options.rowStart = 0;
        request(WalletApi.getIncomeDiamondList(req), new Callback<RespIncomeDiamondList>() {
            @Override
            public void onSuccess(RespIncomeDiamondList data) {
                // A missing list becomes an empty one, so the view never gets null, and the result
                // is always shown as a refresh.
                if (data.incomeList == null) {
                    data.incomeList = new ArrayList<>();
                }
                view.onDataLoaded(data, true);
            }

            @Override
            public void onFail(String msg) {
                // After the base handling, the view stops both its refresh and load-more
                // indicators and shows the network error.
                super.onFail(msg);
                view.stopRefreshing();
                view.loadMoreFailed();
                view.showNetworkError();
            }
        });
    }
}
