package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.presenter.contract.AttestationSkillView;

/**
 * Loads the skills a user can attest, with their application states.
 */
public class AttestationSkillPresenter extends BasePresenter<AttestationSkillView> {

    public void loadSkillList() {
        view.showLoading();
        request(UserApi.getAttestationSkillList(), new Callback<RespAttestationSkillList>() {
            @Override
            public void onSuccess(RespAttestationSkillList data) {
                view.hideLoading();
                if (data == null || data.seviceList == null || data.seviceList.isEmpty()) {
                    view.onDataEmpty();
                }
                if (data != null && data.seviceList != null) {
                    view.showSkillList(data, false);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.onDataError();
                view.showNetworkError();
            }
        });
    }
}
