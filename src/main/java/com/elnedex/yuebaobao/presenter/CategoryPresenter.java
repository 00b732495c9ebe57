/*
 * Loads all skill categories with the view as loading indicator; a null list, an empty list and a
 * failed call all end in showEmpty.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.presenter.contract.CategoryView;

/**
 * Loads all skill categories.
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    public void loadCategories() {
        request(view, ConfigApi.getAllSkillCategory(), data -> {
            if (data == null || data.list == null || data.list.isEmpty()) {
                view.showEmpty();
            } else {
                view.showCategories(data);
            }
        }, () -> view.showEmpty());
    }
}
