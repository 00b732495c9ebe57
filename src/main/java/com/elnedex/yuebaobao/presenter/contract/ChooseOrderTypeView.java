package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;

/**
 * Picking the skill an order is for.
 */
public interface ChooseOrderTypeView {
    void showLoading();

    void hideLoading();

    void showError();

    Context getContext();

    void showCategories(RespAllSkillCategory allCategories);

    /** The load is over, whatever its result. */
    default void onLoadFinished() {
    }
}
