/*
 * Fills PagedPresenter's page, fill, show and failed steps for one user's evaluation list.
 * setUserId must be called before the first load, because page sends the stored userId exactly as
 * it is.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;
import com.elnedex.yuebaobao.presenter.contract.UserEvaluateView;

import rx.Observable;

/**
 * Pages through the evaluations of a user.
 */
public class UserEvaluatePresenter extends PagedPresenter<UserEvaluateView, RespUserEvaluateList> {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<RespUserEvaluateList> page(int start) {
        return UserApi.getUserEvaluateList(userId, start, ROWS);
    }

    @Override
    protected int fill(RespUserEvaluateList data) {
        // A null list becomes empty, and the count returned is the number of rows on this page.
        data.appraiseList = orEmpty(data.appraiseList);
        return data.appraiseList.size();
    }

    @Override
    protected void show(RespUserEvaluateList data, boolean refresh) {
        view.showEvaluateList(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failed refresh ends the pull-to-refresh and shows the network error. A failed next
        // page only ends the load-more footer and leaves the rows already shown.
        if (refresh) {
            view.onRefreshComplete();
            view.showNetworkError();
        } else {
            view.onLoadMoreComplete();
        }
    }
}
