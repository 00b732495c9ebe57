package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;

import java.util.ArrayList;

/**
 * Another user's videos, paged, with the user's card on the first page.
 */
public class ProfileVideoPresenter extends BasePresenter<VideoListView> {

    private String userId;
    private int rowStart;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Where the list shows: 1 a tab of the user's profile, 2 the user's video page. Both list the
     * user's videos.
     */
    public void setVideoListType(int type) {
    }

    public void setPageType(int type) {
        setVideoListType(type);
    }

    public void refresh() {
        load(true);
    }

    public void requestFirstPage() {
        refresh();
    }

    public void loadMore() {
        load(false);
    }

    public void requestNextPage() {
        loadMore();
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(VideoApi.getVideoList(2, userId, start, ROWS), new Callback<RespVideoList>() {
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
                // the comment messages are the viewer's own, not this user's
                data.latestCommentList = new ArrayList<>();
                rowStart = start + data.vedioList.size();
                view.showVideoList(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                if (refresh) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
            }
        });
    }
}
