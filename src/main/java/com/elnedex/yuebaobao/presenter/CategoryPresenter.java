package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.contract.CategoryView;

/**
 * Loads all skill categories.
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    public void loadCategories() {
        view.showLoading();
        request(ConfigApi.getAllSkillCategory(), new Callback<RespAllSkillCategory>() {
            @Override
            public void onSuccess(RespAllSkillCategory data) {
                view.hideLoading();
                if (data == null || data.list == null || data.list.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showCategories(data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.showEmpty();
            }
        });
    }
}
