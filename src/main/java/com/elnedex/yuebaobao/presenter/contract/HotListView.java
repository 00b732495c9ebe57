/*
 * Shows the charm ranking: the whole list arrives in showRankList, failures go to onError, and
 * each follow toggle reports the new state with its row, mode and whether to show a success toast.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The charm ranking. A follow result names its row as in RankListView.
 */
public interface HotListView extends BasePresenter.Loading {

    void onError();

    Context getViewContext();

    void showRankList(RespScoreRankList list);

    void onAttentionChanged(String isAttention, int pos, int mode, boolean showSuccessToast);
}
