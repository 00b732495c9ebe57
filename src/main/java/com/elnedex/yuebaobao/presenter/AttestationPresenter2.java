package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.presenter.contract.AttestationView2;

/**
 * Loads the skills whose certification makes a user a baby.
 */
public class AttestationPresenter2 extends BasePresenter<AttestationView2> {

    public void loadServiceList() {
        view.showLoading();
        request(ConfigApi.getUnitaryAttestation(), new Callback<RespUnitarAttestationItem>() {
            @Override
            public void onSuccess(RespUnitarAttestationItem data) {
                view.hideLoading();
                view.showServices(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.showNetworkError();
            }
        });
    }
}
