package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView2;

import java.util.ArrayList;

/**
 * All users' videos, paged: newest first (from 1) or most liked first (from 2).
 */
public class VideoListPresenter2 extends BasePresenter<VideoListView2> {

    private int from = 1;
    private int rowStart;

    public void setFrom(int from) {
        this.from = from;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        int listType = from == 2 ? 4 : 1;
        request(VideoApi.getVideoList(listType, null, start, ROWS), new Callback<RespVideoList>() {
            @Override
            public void onSuccess(RespVideoList data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.vedioList == null) {
                    data.vedioList = new ArrayList<>();
                }
                if (data.rows == 0) {
                    data.rows = ROWS;
                }
                rowStart = start + data.vedioList.size();
                view.onVideoListLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                if (refresh) {
                    view.onRefreshDone();
                } else {
                    view.onLoadMoreDone();
                }
            }
        });
    }
}
