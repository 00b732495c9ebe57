/*
 * Hosts a chat room presenter that outlives this activity: the presenter is kept in
 * AppApplication.chatRoomLivePresenter, and initData attaches its view to this screen's root
 * layout and registers the activity as its LiveController. Lifecycle calls are forwarded to it:
 * onResume refreshes the chat view and onStop pauses it. The presenter reaches back through the
 * LiveController methods to start or end the live view, finish the screen or tear itself down.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomLive1;
import com.elnedex.yuebaobao.presenter.contract.LiveController;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * 观众在直播间
 *
 */

public class LiveActivity extends BaseActivity implements LiveController {

    private ViewGroup rootView;
    private PresenterChatRoomLive1 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen = false;
        setStatusBarColor(R.color.transparent);
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_audience_new, null, false);

        setContentView(rootView);

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Reusing the stored presenter keeps an entered room alive across instances of this
        // activity; a new one is fetched only when the slot is empty.
        presenter = AppApplication.chatRoomLivePresenter;
        if (presenter == null) {
            presenter = PresenterChatRoomLive1.getInstance();
            AppApplication.chatRoomLivePresenter = presenter;
        }

        LiveController shown = presenter.setController(this);
        View view = presenter.getView();
        // A view that already has a parent is still shown elsewhere, so this activity backs out
        // instead of adding it a second time, and the room stays with the screen that shows it.
        if (view.getParent() == null) {
            rootView.addView(view);

            // A room id in the intent means a room to open now; without one, the presenter resumes
            // what it already holds.
            String roomId = getIntent().getStringExtra("ROOM_ID");
            if (!TextUtils.isEmpty(roomId)) {
                presenter.setRoomId(roomId);
                presenter.initViews();
            } else {
                presenter.onResume();
            }
        } else {
            presenter.setController(shown);
            goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshChatView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter's view here leaves it without a parent, which lets the next
        // instance's initData add it again.
        rootView.removeAllViews();
        if (AppApplication.chatRoomLivePresenter != null && AppApplication.chatRoomLivePresenter.isLoaded) {
            AppApplication.chatRoomLivePresenter.onRefresh();
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity on its own; finishing comes
        // through onClose or closeRoom.
        presenter.onBackClick();
    }

    @Override
    public void onLiveStart() {
        startLive();
    }

    @Override
    public void onLiveEnd() {
        endLive();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onEventReceived(Object eventId) {
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void closeRoom() {
        // Clearing the static slot after destroying the presenter makes the next initData fetch a
        // new one and keeps onDestroy from calling onRefresh on it.
        presenter.onDestroy();
        AppApplication.chatRoomLivePresenter = null;
        finish();
    }
}
