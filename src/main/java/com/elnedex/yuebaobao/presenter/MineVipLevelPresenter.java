/*
 * Makes one request for the level data; success shows it and failure shows the empty state.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.MineVipLevelView;

/**
 * The user's consumption level and the level table.
 */
public class MineVipLevelPresenter extends BasePresenter<MineVipLevelView> {

    public void loadLevelInfo() {
        request(view, UserApi.getCostLevelInfo(), data -> view.showLevelInfo(data), () -> view.showEmptyState());
    }
}
