/*
 * Feeds a room's paged contribution list to a screen; getContentView and getHostContext give the
 * caller the screen's view and context, and the refresh and load-more indicators end through their
 * own finish calls.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import android.view.View;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;

/** A chat room's contribution list (who gave the most), paged. */
public interface ChatRoomInComeView {
    /** A page arrived: the first one (isRefresh) replaces the list, later ones are added. */
    void showIncome(RespChatRoomInComeList data, boolean isRefresh);

    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();

    Context getHostContext();

    View getContentView();
}
