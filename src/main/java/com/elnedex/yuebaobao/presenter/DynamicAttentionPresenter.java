package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.contract.DynamicAttentionPresenterView;

import java.util.ArrayList;

/**
 * The dynamics of the users one follows, paged; liking and opening paid images.
 */
public class DynamicAttentionPresenter extends BasePresenter<DynamicAttentionPresenterView> {

    private int rowStart;

    /** Starts from the first page. */
    public void init() {
        rowStart = 0;
    }

    public void refresh() {
        view.onRefreshBegin();
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(DynamicApi.getAttentionDynamicList(start, ROWS), new Callback<RespAttentionDynamicList>() {
            @Override
            public void onSuccess(RespAttentionDynamicList data) {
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
                    view.finishRefresh();
                    view.onLoadError();
                } else {
                    view.loadMoreComplete();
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
                    view.onHeartDynamic(data);
                }
            }
        });
    }

    /** Pays price diamonds to open the locked image imageId. */
    public void payDynamic(String imageId, int price) {
        request(DynamicApi.payImage(imageId, price), new Callback<RespPayDynamic>() {
            @Override
            public void onSuccess(RespPayDynamic data) {
                if (isViewAttached()) {
                    view.onPayDynamic(data);
                }
            }
        });
    }
}
