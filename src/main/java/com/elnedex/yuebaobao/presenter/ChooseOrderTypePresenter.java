/*
 * Fetches the skill categories and hands them to the view, or shows an error when the answer fails
 * or has no list; loadData is another entry point to the same load.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.presenter.contract.ChooseOrderTypeView;

/**
 * Loads the skill categories an order can be written for.
 */
public class ChooseOrderTypePresenter extends BasePresenter<ChooseOrderTypeView> {

    public void loadAllSkillCategory() {
        request(view, ConfigApi.getAllSkillCategory(), data -> {
            // An answer without a list counts as an error, just as a failed request does, so the
            // view never gets categories with a null list.
            if (data != null && data.list != null) {
                view.showCategories(data);
            } else {
                view.showError();
            }
        }, () -> view.showError());
    }

    /** The chat room's order page names the load so. */
    public void loadData() { loadAllSkillCategory(); }
}
