/*
 * Feeds the invitation list to a screen: the info arrives through showInvitationInfo, the refresh
 * and load-more indicators end separately, and onRefreshRequested by default forwards to
 * onRefreshData, which a screen must implement.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

/**
 * The friends the user invited and the rewards earned; a pull goes to onRefreshData.
 */
public interface InvitationView extends PtrHelper.PtrRefreshListener {
    @Override
    default void onRefreshRequested() { onRefreshData(); }

    void onRefreshData();

    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    Context getHostContext();

    void showInvitationInfo(RespInvitationInfo invitationInfo, boolean isRefresh);
}
