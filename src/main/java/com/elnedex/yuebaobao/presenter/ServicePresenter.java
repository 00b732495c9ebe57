package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.presenter.contract.DetailsView;

/**
 * Loads the price ranges the babies of a skill can be filtered by.
 */
public class ServicePresenter extends BasePresenter<DetailsView> {

    public void loadFilterPrice(String serviceId) {
        view.showLoading();
        request(ConfigApi.getServicePrice(serviceId), new Callback<RespFilterServicePrice>() {
            @Override
            public void onSuccess(RespFilterServicePrice data) {
                view.hideLoading();
                if (data == null) {
                    view.showEmpty();
                } else {
                    view.showFilterPrice(data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.showEmpty();
            }
        });
    }
}
