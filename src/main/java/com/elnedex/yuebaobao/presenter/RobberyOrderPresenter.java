/*
 * Holds the baby's user id from the constructor for two calls. loadOrderInfo fetches what the
 * order screen needs. createOrder submits the order, with loading shown until the answer arrives.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.presenter.contract.RobberyOrderView;

/**
 * Ordering one baby's skill: the baby's skills and the user's vouchers, then the order.
 */
public class RobberyOrderPresenter extends BasePresenter<RobberyOrderView> {

    private final String serviceUserId;

    public RobberyOrderPresenter(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void loadOrderInfo() {
        request(view, OrderApi.getRobberyOrder(serviceUserId), data -> view.onOrderLoaded(data), () -> view.onLoadFailed());
    }

    /**
     * Orders serviceId from toUserId: unitPrice per unit and actualCost in cents; lat, lng,
     * position and city only for offline skills; voucherId may be null.
     */
    public void createOrder(String serviceId, String toUserId, int unitPrice, String orderNum, int actualCost,
                            String lat, String lng, String position, String city, String voucherId, long startTime,
                            String description) {
        int num;
        try {
            // orderNum must not be null. " 3 " is sent as 3, while text that is not a whole
            // number, such as "" or "2.5", is sent as 0.
            num = Integer.parseInt(orderNum.trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        view.showLoading();
        // The API takes position before lat and lng, unlike this method's parameters. A null
        // voucherId is sent as "".
        request(OrderApi.createOrder(serviceId, toUserId, unitPrice, num, actualCost, voucherId == null ? "" : voucherId,
                startTime, position, lat, lng, city, description), new Callback<RespRobbeyOrderContent>() {
            @Override
            public void onSuccess(RespRobbeyOrderContent data) {
                view.hideLoading();
                view.onOrderSubmitted(data);
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs before loading is hidden.
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }
}
