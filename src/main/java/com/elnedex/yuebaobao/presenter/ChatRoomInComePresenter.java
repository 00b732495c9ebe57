/*
 * Loads a room's contribution list in pages of PAGE_SIZE, refresh starting at 0 and loadMore at
 * rowStart. It subscribes directly instead of going through BasePresenter, so calls are never
 * cancelled, and attachView and setRoomId must come first. Success advances rowStart and hands the
 * page to the view along with whether it was a refresh. A failure toasts a message and finishes
 * whichever indicator was running.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.ChatRoomInComeView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads a chat room's contribution list page by page (20 a page). */
public class ChatRoomInComePresenter {

    private static final int PAGE_SIZE = 20;

    private ChatRoomInComeView view;
    private String roomId;
    /** Where the next page starts (entries already shown). */
    private int rowStart;

    public void attachView(ChatRoomInComeView view) {
        this.view = view;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void refresh() {
        load(0, true);
    }

    public void loadMore() {
        load(rowStart, false);
    }

    private void load(final int start, final boolean isRefresh) {
        ChatRoomHttpApi.getInComeList(roomId, start, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespChatRoomInComeList>() {
                    @Override
                    public void onSuccess(RespChatRoomInComeList data) {
                        // Counts from the start this call used, not the current rowStart, e.g.
                        // start 20 with 20 entries gives 40; a null list leaves it at start.
                        rowStart = start + (data.costList == null ? 0 : data.costList.size());
                        view.showIncome(data, isRefresh);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        failed(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        failed("网络异常，请稍后再试");
                    }

                    private void failed(String msg) {
                        // msg is the server's text on a refusal or a fixed message when the server
                        // was not reached; isRefresh picks which indicator to finish.
                        ToastUtils.show(msg);
                        if (isRefresh) {
                            view.finishRefresh();
                        } else {
                            view.finishLoadMore();
                        }
                    }
                });
    }

    public void openUserDetail(String userId) {
        // The context for navigation comes from getHostContext, so this needs an attached view.
        Navigator.toUserDetail(view.getHostContext(), userId);
    }
}
