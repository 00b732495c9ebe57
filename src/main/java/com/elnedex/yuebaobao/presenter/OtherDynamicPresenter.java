/*
 * Tracks the row offset, whether a load is running and whether more rows may follow. loadIfNeeded
 * checks those flags, so scrolling near the end fires at most one request at a time. setUserId
 * must be called before loading, because every page request uses it. Liking and buying images are
 * single requests whose result goes to the view with the row position.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.presenter.contract.OtherDynamicView;

import java.util.ArrayList;

/**
 * Another user's dynamics, paged; liking one and opening paid images.
 */
public class OtherDynamicPresenter extends BasePresenter<OtherDynamicView> {

    private String userId;
    private int rowStart;
    private boolean loading;
    private boolean hasMore = true;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadFirstPage() {
        load(true);
    }

    /** The next page, unless one is on its way or the last came already. */
    public void loadIfNeeded() {
        // While a load is running nothing happens. Once a page shorter than ROWS has arrived,
        // onIdle is called instead of loading.
        if (!loading && hasMore) {
            load(false);
        } else if (!hasMore) {
            view.onIdle();
        }
    }

    private void load(final boolean first) {
        loading = true;
        final int start = first ? 0 : rowStart;
        view.onRefreshRequested();
        request(DynamicApi.getOtherDynamicList(userId, start, ROWS), new Callback<RespOtherDynamicList>() {
            @Override
            public void onSuccess(RespOtherDynamicList data) {
                // loading is cleared before the attach check, so a detached view never leaves the
                // presenter stuck in the loading state.
                loading = false;
                if (!isViewAttached()) {
                    return;
                }
                if (data.dynamicList == null) {
                    data.dynamicList = new ArrayList<>();
                }
                rowStart = start + data.dynamicList.size();
                // A page with ROWS rows keeps hasMore true. A shorter page, including an empty
                // one, stops further loadIfNeeded requests until a first-page load returns a full
                // page again.
                hasMore = data.dynamicList.size() >= ROWS;
                view.onLoadMoreRequested();
                view.onDynamicsLoaded(data, first);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loading = false;
                if (!isViewAttached()) {
                    return;
                }
                view.onLoadMoreRequested();
                if (first) {
                    view.onEmptyClick();
                } else {
                    view.onLoadDone();
                }
            }
        });
    }

    /** isHeart: "1" like, "2" take back; position: the row in the list. */
    public void likeDynamic(String dynamicId, final int position, String isHeart) {
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartChanged(data, position));
    }

    /** Pays price diamonds to open the locked image imageId, shown at position. */
    public void buyImage(String imageId, int price, final int position) {
        request(DynamicApi.payImage(imageId, price), data -> view.onPaySuccess(data, position));
    }
}
