/*
 * Callbacks for the VIP level page: progress from BasePresenter.Loading, then either the level
 * data or the empty state.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The user's consumption (VIP) level and the levels there are.
 */
public interface MineVipLevelView extends BasePresenter.Loading {
    /** The level could not be loaded. */
    void showEmptyState();

    Context getContext();

    void showLevelInfo(RespCostLevelInfo data);
}
