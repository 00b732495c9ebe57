package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.ReqUpdateProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.ProfessionView;

/**
 * Saves the profession.
 */
public class ProfessionPresenter extends BasePresenter<ProfessionView> {

    public void saveProfession(final String profession) {
        ReqUpdateProfile req = new ReqUpdateProfile();
        req.options.profession = profession;
        view.showLoading();
        request(ApiClient.updateProfile(req), new Callback<RespUpdateProfile>() {
            @Override
            public void onSuccess(RespUpdateProfile data) {
                view.hideLoading();
                view.onProfessionSaved(profession);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showError();
                super.onFail(msg);
            }
        });
    }
}
