package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * A page changing some fields of the profile (see ModifyBirthdayPresenter for the fields).
 */
public interface ModifyBirthdayView {

    void showLoading();

    void hideLoading();

    Context getContext();

    /** data is the field array that was saved. */
    void onSaveSuccess(Object data);
}
