package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.presenter.contract.MineDynamicView;

import java.util.ArrayList;

/**
 * The user's own dynamics, paged; liking one.
 */
public class MineDynamicPresenter extends BasePresenter<MineDynamicView> {

    private int rowStart;

    /** Loads the first page. */
    public void start() {
        refresh();
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(DynamicApi.getSelfDynamicList(start, ROWS), new Callback<RespSelfDynamicList>() {
            @Override
            public void onSuccess(RespSelfDynamicList data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.dynamicList == null) {
                    data.dynamicList = new ArrayList<>();
                }
                if (data.rows == 0) {
                    data.rows = ROWS;
                }
                rowStart = start + data.dynamicList.size();
                view.onDynamicListLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                if (refresh) {
                    view.onRefreshComplete();
                } else {
                    view.onLoadMoreComplete();
                }
            }
        });
    }

    /** isHeart: "1" like, "2" take back. */
    public void heartDynamic(String dynamicId, String isHeart) {
        request(DynamicApi.heartDynamic(dynamicId, isHeart), new Callback<RespHeartDynamic>() {
            @Override
            public void onSuccess(RespHeartDynamic data) {
                if (isViewAttached()) {
                    view.onHeartSuccess(data);
                }
            }
        });
    }
}
