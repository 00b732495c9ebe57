/*
 * Saves the interests through the profile update request; only the interest field is set.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.ReqUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.InterestView;

/**
 * Saves the interests, as one text ("a / b / c").
 */
public class InterestPresenter extends BasePresenter<InterestView> {

    public void saveInterest(final String interest) {
        ReqUpdateProfile req = new ReqUpdateProfile();
        req.options.interest = interest;
        // On success the view gets back the same text that was sent, not a value from the server.
        request(view, ApiClient.updateProfile(req), data -> view.onInterestSaved(interest), () -> view.showError());
    }
}
