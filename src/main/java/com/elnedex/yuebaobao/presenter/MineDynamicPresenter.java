/*
 * Supplies PagedPresenter with pages of the user's own dynamics for a MineDynamicView, and sends a
 * separate like request.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.presenter.contract.MineDynamicView;

import rx.Observable;

/**
 * The user's own dynamics, paged; liking one.
 */
public class MineDynamicPresenter extends PagedPresenter<MineDynamicView, RespSelfDynamicList> {

    /** Loads the first page. */
    public void start() {
        refresh();
    }

    @Override
    protected Observable<RespSelfDynamicList> page(int start) {
        return DynamicApi.getSelfDynamicList(start, ROWS);
    }

    @Override
    protected int fill(RespSelfDynamicList data) {
        data.dynamicList = orEmpty(data.dynamicList);
        // rows also goes through orRows, so the view gets it together with a non-null list.
        data.rows = orRows(data.rows);
        return data.dynamicList.size();
    }

    @Override
    protected void show(RespSelfDynamicList data, boolean refresh) {
        view.onDynamicListLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Only the indicator of the failing request stops, and no error is shown.
        if (refresh) {
            view.onRefreshComplete();
        } else {
            view.onLoadMoreComplete();
        }
    }

    /** isHeart: "1" like, "2" take back. */
    public void heartDynamic(String dynamicId, String isHeart) {
        // The like result goes to the view; a failure is left to the base handling.
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartSuccess(data));
    }
}
