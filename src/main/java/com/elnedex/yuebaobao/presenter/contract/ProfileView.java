package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;

/**
 * The profile editor.
 */
public interface ProfileView {

    void showLoading();

    void hideLoading();

    Context getContext();

    /** data is the user's RespLogin. */
    void onLoginInfoLoaded(Object data);

    void onHeadUpdated(RespUpdateProfile data);

    void onGenderUpdated(RespUpdateProfile data);
}
