package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.ReqUpdateProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.InterestView;

/**
 * Saves the interests, as one text ("a / b / c").
 */
public class InterestPresenter extends BasePresenter<InterestView> {

    public void saveInterest(final String interest) {
        ReqUpdateProfile req = new ReqUpdateProfile();
        req.options.interest = interest;
        view.showLoading();
        request(ApiClient.updateProfile(req), new Callback<RespUpdateProfile>() {
            @Override
            public void onSuccess(RespUpdateProfile data) {
                view.hideLoading();
                view.onInterestSaved(interest);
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
