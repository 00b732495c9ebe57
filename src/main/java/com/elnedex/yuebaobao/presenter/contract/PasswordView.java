/*
 * Callbacks for the SMS password reset: progress from BasePresenter.Loading, the countdown once
 * the code is sent, and the reset result under two names.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * A page that sets a new password with an SMS code. The pages name the result differently; the
 * presenter calls both names, and a page implements the one it uses.
 */
public interface PasswordView extends BasePresenter.Loading {

    /**
     * Returns null unless a page overrides it.
     */
    default Context getContext() {
        return null;
    }

    /** The code went out. */
    default void startCountdown() {
    }

    /**
     * Empty by default, like onPasswordResetSuccess, so a page overriding one name leaves the
     * other a no-op.
     */
    default void onResetSuccess(Object result) {
    }

    default void onPasswordResetSuccess(Object result) {
    }
}
