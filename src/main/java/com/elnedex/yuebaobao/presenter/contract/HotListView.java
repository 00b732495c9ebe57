package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;

/**
 * The charm ranking. A follow result names its row as in RankListView.
 */
public interface HotListView {

    void showLoading();

    void hideLoading();

    void onError();

    Context getViewContext();

    void showRankList(RespScoreRankList list);

    void onAttentionChanged(String isAttention, int pos, int mode, boolean showSuccessToast);
}
