package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.presenter.contract.SendOrdersView;

import java.util.ArrayList;

/**
 * Pages through the orders sent in chat rooms, and keeps the open chat rooms at hand for taking one.
 */
public class SendOrdersPresenter extends BasePresenter<SendOrdersView> {

    private int rowStart;
    private boolean loading;

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadOrders() {
        if (!loading) {
            load(true);
        }
    }

    public void refreshOrders() {
        load(true);
    }

    public void loadMoreOrders() {
        load(false);
    }

    private void load(final boolean refresh) {
        loading = true;
        final int start = refresh ? 0 : rowStart;
        request(ChatRoomHttpApi.getOrderCenter(start, ROWS), new Callback<RespChatRoomOrderList>() {
            @Override
            public void onSuccess(RespChatRoomOrderList data) {
                loading = false;
                if (data.chatRoomOrderList == null) {
                    data.chatRoomOrderList = new ArrayList<>();
                }
                rowStart = start + data.chatRoomOrderList.size();
                view.onOrdersLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loading = false;
                if (refresh) {
                    view.onRefreshComplete();
                } else {
                    view.onLoadMoreComplete();
                }
                view.onLoadFailed();
            }
        });
    }

    /** Refreshes the open chat rooms (ChatRoomPresenter.chatRoomList). */
    public void loadChatRooms() {
        request(ChatRoomHttpApi.getChatRoomList(), new Callback<RespChatRoomList>() {
            @Override
            public void onSuccess(RespChatRoomList data) {
                if (data != null) {
                    ChatRoomPresenter.chatRoomList = data;
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
