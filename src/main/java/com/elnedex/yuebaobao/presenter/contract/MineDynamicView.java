/*
 * Callbacks for the list of the user's own dynamics: pages arrive with a first-page flag, the
 * refresh and load-more end, and a like comes back.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;

/**
 * The user's own dynamics.
 */
public interface MineDynamicView {

    Context getViewContext();

    void onDynamicListLoaded(RespSelfDynamicList dynamic, boolean isRefresh);

    void onRefreshComplete();

    void onLoadMoreComplete();

    void showEmptyView();

    /**
     * The answer to liking one of the listed dynamics.
     */
    void onHeartSuccess(RespHeartDynamic heart);
}
