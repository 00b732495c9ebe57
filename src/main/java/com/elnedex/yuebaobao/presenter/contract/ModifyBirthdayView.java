/*
 * Callbacks for the profile field editor: progress from BasePresenter.Loading, and on success the
 * saved fields come back.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * A page changing some fields of the profile (see ModifyBirthdayPresenter for the fields).
 */
public interface ModifyBirthdayView extends BasePresenter.Loading {

    Context getContext();

    /** data is the field array that was saved. */
    void onSaveSuccess(Object data);
}
