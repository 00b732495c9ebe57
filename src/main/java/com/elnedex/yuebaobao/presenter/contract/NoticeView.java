/*
 * Callbacks for a service account's notice list. The loaded step and the failed step each have two
 * names with empty defaults, so a screen overrides the one it uses and the other stays a no-op.
 * Both Context getters default to null.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.model.SystemMessageEntity;

import java.util.List;

/**
 * A list of the notices one service account sent. The notice screens name the steps differently;
 * the presenter calls every name of a step and a screen implements the one it uses.
 */
public interface NoticeView {

    void showLoading();

    void hideLoading();

    /** Notices arrived, newest first: the first load, then each new one as it comes. */
    default void onMessagesLoaded(List<SystemMessageEntity> messages) {
    }

    /**
     * Second name of the loaded step; empty unless a screen overrides it.
     */
    default void showMessages(List<SystemMessageEntity> messages) {
    }

    /** The notices could not be read. */
    default void onLoadFailed() {
    }

    /**
     * Second name of the failed step; empty unless overridden.
     */
    default void showError() {
    }

    /**
     * Returns null unless a screen overrides it or getViewContext, whichever that screen supplies.
     */
    default Context getContext() {
        return null;
    }

    default Context getViewContext() {
        return null;
    }
}
