/*
 * Feeds the paged 宝宝币 income list to a screen: data arrives through showData with refresh marking
 * the first page, and the refresh and load-more indicators end separately. onRefreshRequested
 * calls loadData by default, so a screen only has to implement loadData.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

/**
 * A paged list of 宝宝币 income records; a pull loads the first page again through loadData.
 */
public interface IncomeHistoryView2 extends PtrHelper.PtrRefreshListener {
    @Override
    default void onRefreshRequested() { loadData(); }

    /** Asks the presenter for the first page. */
    void loadData();

    void stopRefresh();

    void stopLoadMore();

    void showLoadError();

    Context getContext();

    void showData(RespIncomeDiamondHistory respData, boolean refresh);
}
