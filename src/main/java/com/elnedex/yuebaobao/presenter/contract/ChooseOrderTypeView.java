/*
 * Lets the user pick an order's skill: categories come in one showCategories call, failures go to
 * showError, and loading is from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Picking the skill an order is for.
 */
public interface ChooseOrderTypeView extends BasePresenter.Loading {
    void showError();

    Context getContext();

    void showCategories(RespAllSkillCategory allCategories);

    /** The load is over, whatever its result. */
    default void onLoadFinished() {
    }
}
