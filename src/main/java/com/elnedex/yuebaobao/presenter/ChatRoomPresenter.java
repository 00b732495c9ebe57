/*
 * Serves two uses of the same list call. The instance path needs attachView first and loads the
 * whole list for a tab, sending start and finish signals either way. On failure it shows a network
 * error and an empty state. The static path fetches the list again, scans it for one roomId and
 * gives the caller the room or null; getChatRoom and the other aliases all lead there. Both paths
 * subscribe directly, so no call is cancelled when a screen goes away.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.ChatRoomView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the chat room list for the chat room tab and its pages, and finds one room by id.
 */
public class ChatRoomPresenter {

    /** The last list the chat room tab showed, its rooms tagged with their type's name and colour. */
    public static RespChatRoomList chatRoomList;

    /** Hears the room found by id, or null when it is not open. Rooms name the call differently. */
    public interface ChatRoomCallback {
        /**
         * Each method does nothing by default, so a caller overrides only the one it uses; deliver
         * calls all three with the same room.
         */
        default void onResult(RespChatRoomList.ChatRoomListEntity room) {
        }

        default void onRoomResult(RespChatRoomList.ChatRoomListEntity room) {
        }

        default void onChatRoom(RespChatRoomList.ChatRoomListEntity room) {
        }
    }

    /**
     * Set by attachView; loadChatRoomList and failed use it without a null check, so it must stay
     * set until a response arrives.
     */
    private ChatRoomView view;

    public void attachView(ChatRoomView view) {
        this.view = view;
    }

    /** Loads the list for the tab (banners, room types, rooms, top spenders). */
    public void loadChatRoomList() {
        // showLoading and onLoadStart are matched by hideLoading and onLoadFinish on both the
        // success and the failure path.
        view.showLoading();
        view.onLoadStart();
        ChatRoomHttpApi.getChatRoomList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespChatRoomList>() {
                    @Override
                    public void onSuccess(RespChatRoomList data) {
                        view.hideLoading();
                        view.onLoadFinish();
                        // The same data goes to showChatRoomList and then to onDataLoaded.
                        view.showChatRoomList(data);
                        view.onDataLoaded(data);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        failed();
                    }

                    @Override
                    public void onError(String msg) {
                        failed();
                    }
                });
    }

    /** Loads the list again for a page's pull-to-refresh. */
    public void loadChatRooms() {
        // Makes the same call with the same signals; there is no separate refresh path.
        loadChatRoomList();
    }

    /**
     * Both error kinds end here, and the server's msg is never shown.
     */
    private void failed() {
        view.hideLoading();
        view.onLoadFinish();
        view.showNetworkError();
        view.onEmpty();
    }

    /** Finds the open room with roomId in a fresh list. */
    public static void loadChatRoom(final String roomId, final ChatRoomCallback callback) {
        ChatRoomHttpApi.getChatRoomList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespChatRoomList>() {
                    @Override
                    public void onSuccess(RespChatRoomList data) {
                        // Keeps the first room whose roomId equals the given one; TextUtils.equals
                        // treats two nulls as equal, so a null roomId matches a room without an
                        // id.
                        RespChatRoomList.ChatRoomListEntity found = null;
                        if (data != null && data.chatRoomList != null) {
                            for (RespChatRoomList.ChatRoomListEntity room : data.chatRoomList) {
                                if (TextUtils.equals(room.roomId, roomId)) {
                                    found = room;
                                    break;
                                }
                            }
                        }
                        deliver(found);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        // A failed call is reported the same way as a room missing from the list:
                        // null.
                        deliver(null);
                    }

                    @Override
                    public void onError(String msg) {
                        deliver(null);
                    }

                    private void deliver(RespChatRoomList.ChatRoomListEntity room) {
                        // All three methods receive the same value, in this order.
                        callback.onResult(room);
                        callback.onRoomResult(room);
                        callback.onChatRoom(room);
                    }
                });
    }

    /**
     * Aliases that pass their arguments straight to loadChatRoom.
     */
    public static void getChatRoom(String roomId, ChatRoomCallback callback) { loadChatRoom(roomId, callback); }
    public static void getChatRoomInfo(String roomId, ChatRoomCallback callback) { loadChatRoom(roomId, callback); }
    public static void getRoomInfo(String roomId, ChatRoomCallback callback) { loadChatRoom(roomId, callback); }
    public static void requestChatRoom(String roomId, ChatRoomCallback callback) { loadChatRoom(roomId, callback); }
}
