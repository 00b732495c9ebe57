/*
 * Lets a room's audience view drive its hosting screen; back and exitRoom only forward to onClose
 * and onLeave, so a screen implements those two rather than the defaults.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * The screen that shows a room to its audience (PresenterChatRoomAudience1). back keeps the room
 * and closes the screen (onClose); exitRoom leaves the room (onLeave).
 */
public interface AudienceController {

    void showLoading();

    void hideLoading();

    Context getContext();

    BaseActivity getActivity();

    void onEvent(Object event);

    void onClose();

    void onLeave();

    default void back() {
        onClose();
    }

    default void exitRoom() {
        onLeave();
    }

    /** The room's share and report menus are the audience view's own; the screen adds nothing. */
    default void share() {
    }

    /**
     * Empty like share, so a report from the room does nothing on the screen.
     */
    default void report() {
    }
}
