/*
 * Callbacks for one skill tab: the refresh or load-more ends, a network error state, each page
 * with a first-page flag, and a dialog of recommended servicers.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;

/**
 * One tab (recommended, new, followed) of the babies of a skill, paged.
 */
public interface SkillListView2 {
    void finishRefresh();

    void finishLoadMore();

    void showNetworkError();

    Context getActivityContext();

    void onListLoaded(RespSkillDetailsList result, boolean isRefresh);

    void showRecommendDialog(RespRecommendServicerList respRecommendServicerList);
}
