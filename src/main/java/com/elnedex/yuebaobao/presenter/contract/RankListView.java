/*
 * Callbacks for the income rank: progress from BasePresenter.Loading, the list or an empty state,
 * and the new follow state of one row.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The babies' ranking (by income). A follow result names its row: listType 0 with position 1..3
 * for the podium, otherwise the index of the row below it.
 */
public interface RankListView extends BasePresenter.Loading {

    void showEmpty();

    Context getHostContext();

    void showRankList(RespInComeRankList list);

    /**
     * isAttention is the new follow state; listType and position pick the row, so listType 0 with
     * position 2 is the second podium place.
     */
    void updateAttention(String isAttention, int position, int listType, boolean needToast);
}
