package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.presenter.contract.SkillListView2;

import java.util.ArrayList;

/**
 * Pages through one tab of the babies of a skill: type "1" recommended, "2" newest, "3" followed.
 */
public class SkillDetailsListPresenter extends BasePresenter<SkillListView2> {

    private final String serviceId;
    private final String type;
    private String userId;
    private int rowStart;

    public SkillDetailsListPresenter(String serviceId, String type) {
        this.serviceId = serviceId;
        this.type = type;
    }

    /** The user the list is shown to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        String city = UserSession.currentCity == null ? "" : UserSession.currentCity;
        request(UserApi.getSkillDetailsList(serviceId, type, city, start, ROWS), new Callback<RespSkillDetailsList>() {
            @Override
            public void onSuccess(RespSkillDetailsList data) {
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                rowStart = start + data.list.size();
                view.onListLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.finishRefresh();
                view.finishLoadMore();
                view.showNetworkError();
            }
        });
    }

    /** Babies of the skill that userId does not follow yet, offered when the followed tab is empty. */
    public void loadRecommendList(String serviceId, String userId) {
        request(UserApi.getRecommendServicers(serviceId), new Callback<RespRecommendServicerList>() {
            @Override
            public void onSuccess(RespRecommendServicerList data) {
                if (data != null) {
                    view.showRecommendDialog(data);
                }
            }
        });
    }
}
