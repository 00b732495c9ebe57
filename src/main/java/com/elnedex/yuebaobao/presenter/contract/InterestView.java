/*
 * Saving the user's interests ends in onInterestSaved on success or showError on failure, with
 * loading from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The interests picker.
 */
public interface InterestView extends BasePresenter.Loading {

    void showError();

    Context getContext();

    /** interest is the saved text. */
    void onInterestSaved(Object interest);
}
