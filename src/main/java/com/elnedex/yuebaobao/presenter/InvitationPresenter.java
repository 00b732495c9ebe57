package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.presenter.contract.InvitationView;

import java.util.ArrayList;

/**
 * Pages through the friends the user invited, with the totals.
 */
public class InvitationPresenter extends BasePresenter<InvitationView> {

    private int rowStart;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(UserApi.getInvitationInfo(start, ROWS), new Callback<RespInvitationInfo>() {
            @Override
            public void onSuccess(RespInvitationInfo data) {
                if (data.inviteList == null) {
                    data.inviteList = new ArrayList<>();
                }
                if (data.totalRewards == null) {
                    data.totalRewards = "0";
                }
                if (data.inviteCount == null) {
                    data.inviteCount = "0";
                }
                rowStart = start + data.inviteList.size();
                view.showInvitationInfo(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefresh();
                view.stopLoadMore();
                view.showNetworkError();
            }
        });
    }
}
