/*
 * Only checkLocation and showHomeTab must be implemented; each other step has two names with empty
 * defaults, so a screen overrides one name per step and the other does nothing when called.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;

/**
 * A page showing the home content (banners, skill categories, skill lists) of a city.
 * The screens name some steps differently; the presenter calls every name of a step, and a
 * screen implements the one it uses.
 */
public interface HomeTabView {

    /** Pick the city to show (saved, chosen or located) and start a refresh for it. */
    void checkLocation();

    void showHomeTab(RespHomeTab data, boolean isRefresh);

    /** A request started. */
    default void onPullStart() {
    }

    default void onPageShown() {
    }

    /** The request ended, with or without data. */
    default void finishRefresh() {
    }

    default void stopRefresh() {
    }

    /** The request failed. */
    default void onRefreshError() {
    }

    default void onPageHidden() {
    }

    /**
     * Both context getters return null unless overridden, so a screen must override the one its
     * caller reads.
     */
    default Context getContext() {
        return null;
    }

    default Context getContext3() {
        return null;
    }
}
