/*
 * Every method has an empty or null default, so a screen overrides only the names it uses;
 * onContactsLoaded and showContacts, showRefreshDone and stopRefreshing, showNetworkError and
 * showError name the same steps.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;

/**
 * A list of the user's contacts (friends who follow each other, or those the user follows). The
 * contact list and the name-card picker name the steps differently; the presenter calls every
 * name of a step and a screen implements the one it uses.
 */
public interface ContactListView {

    /** The contacts arrived; a pull-to-refresh (first page) replaces the list. */
    default void onContactsLoaded(RespMyContactList data, boolean pullToRefresh) {
    }

    default void showContacts(RespMyContactList data, boolean isRefresh) {
    }

    /** The refresh is over, whatever its result. */
    default void showRefreshDone() {
    }

    default void stopRefreshing() {
    }

    default void stopLoadingMore() {
    }

    default void hideLoading() {
    }

    /** The contacts could not be loaded. */
    default void showNetworkError() {
    }

    default void showError() {
    }

    /**
     * Both getters return null unless overridden, so a screen must override the one its caller
     * reads.
     */
    default Context getContext() {
        return null;
    }

    default Context getHostContext() {
        return null;
    }
}
