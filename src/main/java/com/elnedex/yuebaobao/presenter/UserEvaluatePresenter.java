package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;
import com.elnedex.yuebaobao.presenter.contract.UserEvaluateView;

import java.util.ArrayList;

/**
 * Pages through the evaluations of a user.
 */
public class UserEvaluatePresenter extends BasePresenter<UserEvaluateView> {

    private String userId;
    private int rowStart;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(UserApi.getUserEvaluateList(userId, start, ROWS), new Callback<RespUserEvaluateList>() {
            @Override
            public void onSuccess(RespUserEvaluateList data) {
                if (data.appraiseList == null) {
                    data.appraiseList = new ArrayList<>();
                }
                rowStart = start + data.appraiseList.size();
                view.showEvaluateList(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (refresh) {
                    view.onRefreshComplete();
                    view.showNetworkError();
                } else {
                    view.onLoadMoreComplete();
                }
            }
        });
    }
}
