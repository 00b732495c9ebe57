/*
 * Callbacks for the profile editor: progress from BasePresenter.Loading, the current login data,
 * then the answers to changing the head image or the gender.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The profile editor.
 */
public interface ProfileView extends BasePresenter.Loading {

    Context getContext();

    /** data is the user's RespLogin. */
    void onLoginInfoLoaded(Object data);

    /**
     * Both update answers arrive as RespUpdateProfile; which method is called tells the page which
     * field changed.
     */
    void onHeadUpdated(RespUpdateProfile data);

    void onGenderUpdated(RespUpdateProfile data);
}
