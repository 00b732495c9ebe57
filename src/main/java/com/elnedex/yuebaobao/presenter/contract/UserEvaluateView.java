/*
 * Callbacks for a user's evaluations: the refresh or load-more ends, a network error, and each
 * page with a refresh flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;

/**
 * The paged evaluations of a user.
 */
public interface UserEvaluateView {
    void onRefreshComplete();

    void onLoadMoreComplete();

    void showNetworkError();

    Context getViewContext();

    void showEvaluateList(RespUserEvaluateList list, boolean refresh);
}
