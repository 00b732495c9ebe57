/*
 * Callbacks for the charm rank screen. PtrHelper's refresh request is turned into a call to
 * loadData, and the presenter ends the pull or load-more and hands over each rank page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

/**
 * Who gave the user the most score gifts (charm); a pull loads again through loadData.
 */
public interface MineCharmView extends PtrHelper.PtrRefreshListener {
    /**
     * Bridges PtrHelper.PtrRefreshListener to loadData, so a pull runs the same request as the
     * first load without a handler of its own.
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
    void onRankLoaded(RespCharmRank rank, boolean isRefresh);
}
