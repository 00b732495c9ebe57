/*
 * Fetches the attestable skill list with the view as loading indicator and passes it on; a failure
 * reports a data error and a network error.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.AttestationSkillView;

/**
 * Loads the skills a user can attest, with their application states.
 */
public class AttestationSkillPresenter extends BasePresenter<AttestationSkillView> {

    public void loadSkillList() {
        request(view, UserApi.getAttestationSkillList(), data -> {
            // A non-null but empty list reaches both onDataEmpty and showSkillList; a null list or
            // entity reaches only onDataEmpty.
            if (data == null || data.seviceList == null || data.seviceList.isEmpty()) {
                view.onDataEmpty();
            }
            if (data != null && data.seviceList != null) {
                view.showSkillList(data, false);
            }
        }, () -> {
            view.onDataError();
            view.showNetworkError();
        });
    }
}
