/*
 * Shows the spending ranking: the whole list arrives in showRankList, a list with nothing to show
 * goes to showEmpty, and each follow toggle reports back with its row.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The rich users' ranking (by spending). A follow result names its row as in RankListView.
 */
public interface BillBoardView extends BasePresenter.Loading {

    void showEmpty();

    Context getActivityContext();

    void showRankList(RespCostRankList list);

    void onFollowResult(String result, int position, int type, boolean sendEvent);
}
