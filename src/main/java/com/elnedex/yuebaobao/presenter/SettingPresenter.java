/*
 * Logs out by sending the logout request and, without waiting for the answer, clearing the saved
 * password and the session.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.presenter.contract.SettingView;

/**
 * Logs out: the server ends the session, and the kept login, the saved password and the IM login
 * are dropped here at once, whatever the server answers.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public void logout() {
        // The callback keeps using the view held when logout began, even if the view field changes
        // before the answer arrives.
        final SettingView page = view;
        request(ApiClient.logout(), new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                page.handleResult(data);
            }

            @Override
            public void onFail(String msg) {
            }
        });
        // This runs right after the request starts, so the local logout happens even if the
        // request fails.
        PreferenceHelper2.getInstance(page.getContext()).putString("login_password", "");
        UserSession.logout();
    }
}
