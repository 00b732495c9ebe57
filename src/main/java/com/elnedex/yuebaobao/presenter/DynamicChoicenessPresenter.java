/*
 * Pages through the chosen dynamics for the paged base class, and sends likes and image purchases.
 * Buying an image shows loading until the answer arrives and checks that the view is still
 * attached before touching it, since the answer can come after the screen is gone. Refresh and
 * load-more failures are ended separately.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.presenter.contract.DynamicListView;

import rx.Observable;

/**
 * The chosen dynamics (most liked and commented first), paged; liking and opening paid images.
 */
public class DynamicChoicenessPresenter extends PagedPresenter<DynamicListView, RespRecommendDynamicList> {

    /** Starts from the first page. */
    public void init() {
        // Resets the inherited row offset so the next page starts at the first row.
        rowStart = 0;
    }

    @Override
    protected Observable<RespRecommendDynamicList> page(int start) {
        return DynamicApi.getRecommendDynamicList(start, ROWS);
    }

    @Override
    protected int fill(RespRecommendDynamicList data) {
        data.dynamicList = orEmpty(data.dynamicList);
        // Rows is filled in as well as the list, so the view always has a page size to compare
        // against.
        data.rows = orRows(data.rows);
        return data.dynamicList.size();
    }

    @Override
    protected void show(RespRecommendDynamicList data, boolean refresh) {
        view.showDynamicList(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failed refresh stops refreshing and shows a load error; a failed load-more only stops
        // load-more.
        if (refresh) {
            view.stopRefresh();
            view.onLoadError();
        } else {
            view.stopLoadMore();
        }
    }

    /** isHeart: "1" like, "2" take back. */
    public void heartDynamic(String dynamicId, String isHeart) {
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartSuccess(data));
    }

    /** Pays price diamonds to open the locked image imageId. */
    public void payDynamic(String imageId, int price) {
        // Loading is shown before the request and hidden in both callbacks below, but only while
        // the view is attached.
        view.showLoading();
        request(DynamicApi.payImage(imageId, price), new Callback<RespPayDynamic>() {
            @Override
            public void onSuccess(RespPayDynamic data) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onPaySuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                // The inherited failure handling runs even after the view is detached; only the
                // view calls are skipped.
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }
}
