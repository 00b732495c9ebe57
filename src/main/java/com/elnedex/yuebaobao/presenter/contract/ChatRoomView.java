/*
 * Every step has two names with empty defaults, so a page overrides only the name it uses and the
 * other does nothing when called; showLoading and onLoadStart, hideLoading and onLoadFinish,
 * showChatRoomList and onDataLoaded are such pairs.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

/**
 * A page showing the chat room list. The tab and its pages name the steps differently; the
 * presenter calls every name of a step, and a page implements the one it uses.
 */
public interface ChatRoomView {

    /** Loading started. */
    default void showLoading() {
    }

    default void onLoadStart() {
    }

    /** Loading ended. */
    default void hideLoading() {
    }

    default void onLoadFinish() {
    }

    /** The list could not be loaded. */
    default void showNetworkError() {
    }

    default void onEmpty() {
    }

    /** The rooms arrived. */
    default void showChatRoomList(RespChatRoomList chatRoomList) {
    }

    default void onDataLoaded(RespChatRoomList data) {
    }

    /**
     * Both context getters return null unless overridden, so a page must override the one its
     * caller reads or that caller gets null.
     */
    default Context getActivityContext() {
        return null;
    }

    default Context getHostContext() {
        return null;
    }
}
