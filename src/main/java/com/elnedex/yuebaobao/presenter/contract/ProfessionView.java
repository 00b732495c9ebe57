/*
 * Callbacks for the profession picker: progress from BasePresenter.Loading, an error state, and
 * the saved profession.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The profession picker.
 */
public interface ProfessionView extends BasePresenter.Loading {

    void showError();

    Context getContext();

    /** The profession saved. */
    void onProfessionSaved(Object profession);
}
