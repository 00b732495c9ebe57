/*
 * Lists the order center page by page through PagedPresenter. Apart from paging, loadChatRooms
 * refreshes the open chat rooms held in the static ChatRoomPresenter.chatRoomList, which outlives
 * this presenter.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.presenter.contract.SendOrdersView;

import rx.Observable;

/**
 * Pages through the orders sent in chat rooms, and keeps the open chat rooms at hand for taking one.
 */
public class SendOrdersPresenter extends PagedPresenter<SendOrdersView, RespChatRoomOrderList> {

    /** The first page, unless a pull-to-refresh is already loading it. */
    public void loadOrders() {
        loadFirst();
    }

    public void refreshOrders() {
        refresh();
    }

    public void loadMoreOrders() {
        loadMore();
    }

    @Override
    protected Observable<RespChatRoomOrderList> page(int start) {
        return ChatRoomHttpApi.getOrderCenter(start, ROWS);
    }

    @Override
    protected int fill(RespChatRoomOrderList data) {
        data.chatRoomOrderList = orEmpty(data.chatRoomOrderList);
        return data.chatRoomOrderList.size();
    }

    @Override
    protected void show(RespChatRoomOrderList data, boolean refresh) {
        view.onOrdersLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Only the spinner of the kind of load that failed is stopped, then the failure is shown
        // either way.
        if (refresh) {
            view.onRefreshComplete();
        } else {
            view.onLoadMoreComplete();
        }
        view.onLoadFailed();
    }

    /** Refreshes the open chat rooms (ChatRoomPresenter.chatRoomList). */
    public void loadChatRooms() {
        request(ChatRoomHttpApi.getChatRoomList(), new Callback<RespChatRoomList>() {
            @Override
            public void onSuccess(RespChatRoomList data) {
                // A null answer keeps the list already held.
                if (data != null) {
                    ChatRoomPresenter.chatRoomList = data;
                }
            }

            // Failures are dropped with no message, and the old list stays.
            @Override
            public void onFail(String msg) {
            }
        });
    }
}
