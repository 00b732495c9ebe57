/*
 * Builds a profile update with only the profession set and sends it with the view-aware request
 * form. Success hands the same profession back to the view, and failure calls showError.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.ReqUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.ProfessionView;

/**
 * Saves the profession.
 */
public class ProfessionPresenter extends BasePresenter<ProfessionView> {

    public void saveProfession(final String profession) {
        ReqUpdateProfile req = new ReqUpdateProfile();
        req.options.profession = profession;
        request(view, ApiClient.updateProfile(req), data -> view.onProfessionSaved(profession), () -> view.showError());
    }
}
