/*
 * Fetches the price ranges of a skill for the filter; a null answer and a failed request both end
 * in showEmpty.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.presenter.contract.DetailsView;

/**
 * Loads the price ranges the babies of a skill can be filtered by.
 */
public class ServicePresenter extends BasePresenter<DetailsView> {

    public void loadFilterPrice(String serviceId) {
        request(view, ConfigApi.getServicePrice(serviceId), data -> {
            if (data == null) {
                view.showEmpty();
            } else {
                view.showFilterPrice(data);
            }
        }, () -> view.showEmpty());
    }
}
