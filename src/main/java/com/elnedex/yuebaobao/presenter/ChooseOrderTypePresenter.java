package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.contract.ChooseOrderTypeView;

/**
 * Loads the skill categories an order can be written for.
 */
public class ChooseOrderTypePresenter extends BasePresenter<ChooseOrderTypeView> {

    public void loadAllSkillCategory() {
        view.showLoading();
        request(ConfigApi.getAllSkillCategory(), new Callback<RespAllSkillCategory>() {
            @Override
            public void onSuccess(RespAllSkillCategory data) {
                view.hideLoading();
                if (data != null && data.list != null) {
                    view.showCategories(data);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.showError();
            }
        });
    }

    /** The chat room's order page names the load so. */
    public void loadData() { loadAllSkillCategory(); }
}
