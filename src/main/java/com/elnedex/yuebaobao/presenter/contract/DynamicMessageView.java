/*
 * Shows the messages others left on the user's dynamics: onRefreshStart and onLoadMore open a
 * load, onRefreshComplete closes it, pages arrive in showMessageList, and clearing messages
 * reports through onCleanResult.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;

/**
 * The likes and comments others left on the user's dynamics.
 */
public interface DynamicMessageView {

    Context getContext();

    void onRefreshStart();

    /** A page of messages is being fetched. */
    void onLoadMore();

    void onRefreshComplete();

    void showMessageList(RespDynamicMsgList data, boolean isRefresh);

    void onNetworkError();

    void onCleanResult(RespCleanDynamicMsg data);
}
