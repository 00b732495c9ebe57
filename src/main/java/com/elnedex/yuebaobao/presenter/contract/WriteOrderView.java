/*
 * Callbacks for the order-writing screen, added to the shared loading callbacks. The screen can be
 * filled from the stored last order, given a chat room view to embed, shown a pop-up of service
 * labels, and told of the server's response or of an empty result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.view.View;
import android.content.Context;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Writing an order that the matching babies can grab.
 */
public interface WriteOrderView extends BasePresenter.Loading {
    void onLoadComplete();

    Context getActivityContext();

    /** A request ended without a result to show. */
    void onEmptyResult(Object type);

    void addChatRoomView(View chatRoomView);

    void onOrderResponse(RespWriteOrder order);

    /** The last order written for the skill, to start from. */
    void fillOrderForm(WriteOrderEntity database);

    void showLabelPopup(RespServiceTagInfo info);
}
