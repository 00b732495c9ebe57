package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.presenter.contract.MineVipLevelView;

/**
 * The user's consumption level and the level table.
 */
public class MineVipLevelPresenter extends BasePresenter<MineVipLevelView> {

    public void loadLevelInfo() {
        view.showLoading();
        request(UserApi.getCostLevelInfo(), new Callback<RespCostLevelInfo>() {
            @Override
            public void onSuccess(RespCostLevelInfo data) {
                view.hideLoading();
                view.showLevelInfo(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.showEmptyState();
            }
        });
    }
}
