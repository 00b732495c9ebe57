package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;

/**
 * The user's consumption (VIP) level and the levels there are.
 */
public interface MineVipLevelView {
    void showLoading();

    void hideLoading();

    /** The level could not be loaded. */
    void showEmptyState();

    Context getContext();

    void showLevelInfo(RespCostLevelInfo data);
}
