/*
 * Callbacks for the income contribution screen. PtrHelper's refresh request is turned into a call
 * to loadData, and the presenter ends the pull or load-more and hands over each income page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

/**
 * Who paid the user the most cash income; a pull loads again through loadData.
 */
public interface MineContributeView extends PtrHelper.PtrRefreshListener {
    /**
     * Bridges PtrHelper.PtrRefreshListener to loadData, so a pull runs the same request as the
     * first load.
     */
    @Override
    default void onRefreshRequested() { loadData(); }

    void loadData();

    void stopRefresh();

    void finishLoadMore();

    void showNetworkError();

    Context getActivityContext();

    /**
     * isRefresh tells a first page from a further one.
     */
    void onIncomeLoaded(RespInComeList list, boolean isRefresh);
}
