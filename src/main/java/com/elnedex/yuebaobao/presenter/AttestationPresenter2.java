/*
 * Loads the unitary attestation list with the view as loading indicator, passes it to
 * showServices, and shows a network error when the call fails.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.presenter.contract.AttestationView2;

/**
 * Loads the skills whose certification makes a user a baby.
 */
public class AttestationPresenter2 extends BasePresenter<AttestationView2> {

    public void loadServiceList() {
        request(view, ConfigApi.getUnitaryAttestation(), data -> view.showServices(data), () -> view.showNetworkError());
    }
}
