/*
 * Pages through the dynamics of followed users for the paged base class, and sends likes and image
 * purchases. A refresh first tells the view it is starting and then runs the inherited refresh.
 * Failures are reported differently for a refresh and for a load-more.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.presenter.contract.DynamicAttentionPresenterView;

import rx.Observable;

/**
 * The dynamics of the users one follows, paged; liking and opening paid images.
 */
public class DynamicAttentionPresenter extends PagedPresenter<DynamicAttentionPresenterView, RespAttentionDynamicList> {

    /** Starts from the first page. */
    public void init() {
        // Resets the inherited row offset, so the next page is asked from the first row.
        rowStart = 0;
    }

    @Override
    public void refresh() {
        // The view is told before the inherited refresh sends its request.
        view.onRefreshBegin();
        super.refresh();
    }

    @Override
    protected Observable<RespAttentionDynamicList> page(int start) {
        return DynamicApi.getAttentionDynamicList(start, ROWS);
    }

    @Override
    protected int fill(RespAttentionDynamicList data) {
        data.dynamicList = orEmpty(data.dynamicList);
        // The list and the row count are both normalized, so the view gets neither a null list nor
        // a missing row count.
        data.rows = orRows(data.rows);
        return data.dynamicList.size();
    }

    @Override
    protected void show(RespAttentionDynamicList data, boolean refresh) {
        view.showDynamicList(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failed refresh ends the refresh and shows a load error; a failed load-more only ends
        // the load-more.
        if (refresh) {
            view.finishRefresh();
            view.onLoadError();
        } else {
            view.loadMoreComplete();
        }
    }

    /** isHeart: "1" like, "2" take back. */
    public void heartDynamic(String dynamicId, String isHeart) {
        // The result goes straight to the view; no state here changes.
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartDynamic(data));
    }

    /** Pays price diamonds to open the locked image imageId. */
    public void payDynamic(String imageId, int price) {
        request(DynamicApi.payImage(imageId, price), data -> view.onPayDynamic(data));
    }
}
