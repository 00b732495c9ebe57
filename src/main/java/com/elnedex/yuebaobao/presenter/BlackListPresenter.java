/*
 * Pages through the blocked users ROWS at a time, with rowStart as the offset of the next page,
 * and unblocks one user through changeBlackState without showing loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.AttentionApi;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.presenter.contract.BlackListView;

/**
 * The users the user blocked, page by page, and unblocking one.
 */
public class BlackListPresenter extends BasePresenter<BlackListView> {

    /**
     * Rows loaded so far; a refresh resets it to the size of the first page returned.
     */
    private int rowStart;

    public void loadBlackList() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean isRefresh) {
        int from = isRefresh ? 0 : rowStart;
        request(AttentionApi.getBlackList(from, ROWS), new Callback<RespBlackList>() {
            @Override
            public void onSuccess(RespBlackList data) {
                // The offset grows by the rows actually returned, e.g. 20 after a refresh and 35
                // after a further page of 15; a null list adds nothing.
                rowStart = (isRefresh ? 0 : rowStart) + (data.blackList == null ? 0 : data.blackList.size());
                view.showBlackList(data, isRefresh);
            }

            @Override
            public void onFail(String msg) {
                // Both indicators are stopped because this path serves refresh and load-more
                // alike.
                view.stopRefresh();
                view.stopLoadMore();
                view.showNetworkError();
                super.onFail(msg);
            }
        });
    }

    /** blackState: 1 block, 2 unblock. */
    public void removeBlackList(String userId, int blackState) {
        request(AttentionApi.changeBlackState(userId, String.valueOf(blackState)), data -> {
            view.onRemoveSuccess(data);
        });
    }
}
