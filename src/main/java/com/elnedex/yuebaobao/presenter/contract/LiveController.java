/*
 * Connects the host's room to its screen: back and exitRoom only forward to onClose and closeRoom,
 * while share, report, startLive and endLive act on getActivity() directly. getActivity must
 * return a non-null activity whenever these defaults run, or they throw a NullPointerException.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import android.view.WindowManager;

import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * The screen that shows the host's room (PresenterChatRoomLive1). The room leaves its screen
 * through back (keep the room, close the screen) and exitRoom (the room is over); it shows its
 * loading indicator through share and hides it through report.
 */
public interface LiveController {

    Context getContext();

    BaseActivity getActivity();

    void onEventReceived(Object event);

    /** Closes the screen; the room goes on. */
    void onClose();

    /** Closes the screen and forgets the room. */
    void closeRoom();

    void onLiveStart();

    void onLiveEnd();

    default void back() {
        onClose();
    }

    default void exitRoom() {
        closeRoom();
    }

    default void share() {
        getActivity().showLoading();
    }

    default void report() {
        getActivity().hideLoading();
    }

    /** While the host is live the screen stays on. */
    default void startLive() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Clears the flag startLive set; until this runs the window stays on, so every startLive needs
     * a matching endLive.
     */
    default void endLive() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
