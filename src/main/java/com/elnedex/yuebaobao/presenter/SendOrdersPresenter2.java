/*
 * Sends an order into the chat room set by setRoomId. loadServiceTags fetches the labels of a
 * skill for the view to offer, and sendOrder maps the picked sex to its request code and posts the
 * order. Each call shows progress and hides it on success or failure; a failure also calls
 * onIgnoredResult(null).
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.req.ReqSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.presenter.contract.ISendOrdersView;

/**
 * Sends an order in one's chat room, with the labels of its skill.
 */
public class SendOrdersPresenter2 extends BasePresenter<ISendOrdersView> {

    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void loadServiceTags(String serviceId) {
        view.showProgress();
        request(ConfigApi.getServiceTags(serviceId), new Callback<RespServiceTagInfo>() {
            @Override
            public void onSuccess(RespServiceTagInfo data) {
                view.hideProgress();
                view.onServiceTagsLoaded(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
                view.onIgnoredResult(null);
            }
        });
    }

    /** sex as picked ("全部", "帅哥", "美女"); tagIds joined by commas. */
    public void sendOrder(String serviceId, String serviceName, String sex, String description, String tagIds) {
        ReqSendOrders req = new ReqSendOrders();
        req.options.roomId = roomId;
        req.options.serviceId = serviceId;
        req.options.serviceName = serviceName;
        // Only these two exact words map to "1" and "2"; "全部" and anything else, null included,
        // become "0".
        req.options.sex = TextUtils.equals(sex, "帅哥") ? "1" : TextUtils.equals(sex, "美女") ? "2" : "0";
        req.options.description = description;
        // tagIds is passed as given, e.g. "3,7", with no check here.
        req.options.serviceTagId = tagIds;
        view.showProgress();
        request(ChatRoomHttpApi.sendOrders(req), new Callback<RespSendOrders>() {
            @Override
            public void onSuccess(RespSendOrders data) {
                view.hideProgress();
                view.onSendOrdersSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
                view.onIgnoredResult(null);
            }
        });
    }
}
