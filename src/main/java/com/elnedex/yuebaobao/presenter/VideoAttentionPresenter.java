package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView3;

import java.util.ArrayList;

/**
 * The videos of the users one follows, paged; the users worth following when there are none.
 */
public class VideoAttentionPresenter extends BasePresenter<VideoListView3> {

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
        request(VideoApi.getVideoList(3, null, start, ROWS), new Callback<RespVideoList>() {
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
                    view.showEmptyState();
                } else {
                    view.onLoadMoreDone();
                }
            }
        });
    }

    public void loadRecommendVideos() {
        request(VideoApi.getRecommendUsers(), new Callback<RespRecommendUserVedio>() {
            @Override
            public void onSuccess(RespRecommendUserVedio data) {
                if (isViewAttached()) {
                    view.showRecommendDialog(data);
                }
            }
        });
    }
}
