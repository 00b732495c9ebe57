package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;

/**
 * The rich users' ranking (by spending). A follow result names its row as in RankListView.
 */
public interface BillBoardView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    Context getActivityContext();

    void showRankList(RespCostRankList list);

    void onFollowResult(String result, int position, int type, boolean sendEvent);
}
