/*
 * Supplies PagedPresenter with pages of invited friends and their totals for an InvitationView.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.presenter.contract.InvitationView;

import rx.Observable;

/**
 * Pages through the friends the user invited, with the totals.
 */
public class InvitationPresenter extends PagedPresenter<InvitationView, RespInvitationInfo> {

    @Override
    protected Observable<RespInvitationInfo> page(int start) {
        return UserApi.getInvitationInfo(start, ROWS);
    }

    @Override
    protected int fill(RespInvitationInfo data) {
        data.inviteList = orEmpty(data.inviteList);
        // Missing totals become "0", so the view always has text for the reward total and the
        // invite count, even on an empty page.
        if (data.totalRewards == null) {
            data.totalRewards = "0";
        }
        if (data.inviteCount == null) {
            data.inviteCount = "0";
        }
        // The returned size counts only invitees; the totals do not affect paging.
        return data.inviteList.size();
    }

    @Override
    protected void show(RespInvitationInfo data, boolean refresh) {
        view.showInvitationInfo(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Both indicators stop on any failure before the network error shows.
        view.stopRefresh();
        view.stopLoadMore();
        view.showNetworkError();
    }
}
