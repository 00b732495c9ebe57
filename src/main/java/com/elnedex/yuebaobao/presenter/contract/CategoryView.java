/*
 * Shows all skill categories, with loading from BasePresenter.Loading; they arrive in one
 * showCategories call, and showEmpty is the screen's empty state.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * All skill categories.
 */
public interface CategoryView extends BasePresenter.Loading {
    void showEmpty();

    Context getContext();

    void showCategories(RespAllSkillCategory allSkillCategory);
}
