package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;

/**
 * All skill categories.
 */
public interface CategoryView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    Context getContext();

    void showCategories(RespAllSkillCategory allSkillCategory);
}
