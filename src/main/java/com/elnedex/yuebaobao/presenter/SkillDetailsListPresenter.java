/*
 * Lists one tab of a skill's babies page by page through PagedPresenter. page reads the serviceId
 * and type fixed at construction, and the current city from UserSession, on each request, so a
 * city change takes effect from the next page. loadRecommendList fetches suggestions separately.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.presenter.contract.SkillListView2;

import rx.Observable;

/**
 * Pages through one tab of the babies of a skill: type "1" recommended, "2" newest, "3" followed.
 */
public class SkillDetailsListPresenter extends PagedPresenter<SkillListView2, RespSkillDetailsList> {

    private final String serviceId;
    private final String type;
    private String userId;

    public SkillDetailsListPresenter(String serviceId, String type) {
        this.serviceId = serviceId;
        this.type = type;
    }

    /** The user the list is shown to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<RespSkillDetailsList> page(int start) {
        // With no current city, "" is sent.
        String city = UserSession.currentCity == null ? "" : UserSession.currentCity;
        return UserApi.getSkillDetailsList(serviceId, type, city, start, ROWS);
    }

    @Override
    protected int fill(RespSkillDetailsList data) {
        data.list = orEmpty(data.list);
        return data.list.size();
    }

    @Override
    protected void show(RespSkillDetailsList data, boolean refresh) {
        view.onListLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Both spinners are stopped whichever load failed, then the network error shows.
        view.finishRefresh();
        view.finishLoadMore();
        view.showNetworkError();
    }

    /** Babies of the skill that userId does not follow yet, offered when the followed tab is empty. */
    public void loadRecommendList(String serviceId, String userId) {
        request(UserApi.getRecommendServicers(serviceId), data -> {
            // A null answer shows no dialog.
            if (data != null) {
                view.showRecommendDialog(data);
            }
        });
    }
}
