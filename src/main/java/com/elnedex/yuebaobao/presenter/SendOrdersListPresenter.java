/*
 * Lists a chat room's sent orders page by page and changes an order's state. load takes start 0
 * for a refresh or rowStart for more, and rowStart moves only when a page arrives. setRoomId must
 * be called before loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.presenter.contract.ISendOrdersListView;

import java.util.ArrayList;

/**
 * Pages through the orders sent in one chat room, and stops ("3") or completes ("2") one.
 */
public class SendOrdersListPresenter extends BasePresenter<ISendOrdersListView> {

    private String roomId;
    private int rowStart;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void loadData() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        // The start is captured so the reply updates rowStart from the start it was sent with,
        // e.g. 10 rows at start 20 give 30.
        final int start = refresh ? 0 : rowStart;
        request(ChatRoomHttpApi.getSendOrdersList(roomId, start, ROWS), new Callback<RespSendOrdersList>() {
            @Override
            public void onSuccess(RespSendOrdersList data) {
                if (data.chatRoomOrderList == null) {
                    data.chatRoomOrderList = new ArrayList<>();
                }
                rowStart = start + data.chatRoomOrderList.size();
                view.onOrdersLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Only the spinner of the kind of load that failed is stopped.
                if (refresh) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
            }
        });
    }

    /** Sets the state of the order at position of the list. */
    public void updateOrderState(final int position, final String orderId, final String orderState) {
        request(view, ChatRoomHttpApi.updateSendOrderState(orderId, orderState), data -> {
            // The view changes the row only after the server accepts the new state.
            view.updateOrderState(position, orderId, orderState);
        });
    }
}
