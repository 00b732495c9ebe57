/*
 * Callbacks for chat room orders: the refresh or load-more ends, a failure state, and each page
 * with a first-page flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;

/**
 * The paged orders sent in chat rooms, which a baby can take.
 */
public interface SendOrdersView {
    void onRefreshComplete();

    void onLoadMoreComplete();

    void onLoadFailed();

    Context getActivityContext();

    void onOrdersLoaded(RespChatRoomOrderList orders, boolean isRefresh);
}
