package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.presenter.contract.DynamicListView;

import java.util.ArrayList;

/**
 * The chosen dynamics (most liked and commented first), paged; liking and opening paid images.
 */
public class DynamicChoicenessPresenter extends BasePresenter<DynamicListView> {

    private int rowStart;

    /** Starts from the first page. */
    public void init() {
        rowStart = 0;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(DynamicApi.getRecommendDynamicList(start, ROWS), new Callback<RespRecommendDynamicList>() {
            @Override
            public void onSuccess(RespRecommendDynamicList data) {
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
                view.showDynamicList(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                if (refresh) {
                    view.stopRefresh();
                    view.onLoadError();
                } else {
                    view.stopLoadMore();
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

    /** Pays price diamonds to open the locked image imageId. */
    public void payDynamic(String imageId, int price) {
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
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }
        });
    }
}
