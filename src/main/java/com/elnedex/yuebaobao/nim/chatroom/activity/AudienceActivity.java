/*
 * Hosts the chat-room audience screen, whose views and logic live in a presenter parked on a
 * static field of the application so it can outlive this activity. The activity inflates an empty
 * container, attaches the presenter's view and feeds it the room cached under "ROOM_INFO". Closing
 * keeps the presenter parked, while leaving, or a new intent with a cached room, destroys it.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.presenter.contract.AudienceController;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

public class AudienceActivity extends BaseActivity implements AudienceController {
    private PresenterChatRoomAudience1 presenter;
    private ViewGroup container;

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatus = false;
        setStatusBarColor(R.color.transparent);
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_audience_new, null, false);
        setContentView(container);
    }

    @Override
    protected void initData() {
        // Reuse the presenter kept on the application, if any
        presenter = AppApplication.chatRoomAudiencePresenter;
        if (presenter == null) {
            presenter = PresenterChatRoomAudience1.getInstance();
            AppApplication.chatRoomAudiencePresenter = presenter;
        }

        // A reused presenter may still point at the activity that last attached it, so it is
        // rebound to this one before anything else.
        presenter.setController(this);
        View view = presenter.getView();
        // Needs the container inflated in onCreate; onDestroy detaches the view again, because
        // Android lets a view have only one parent.
        container.addView(view);

        RespChatRoomList.ChatRoomListEntity roomInfo = (RespChatRoomList.ChatRoomListEntity)
                CacheHelper.get("ROOM_INFO");
        // Falls back to 2 when the intent has no "from" extra.
        int from = getIntent().getIntExtra("from", 2);

        if (roomInfo != null) {
            presenter.setRoomInfo(roomInfo);
            presenter.setFrom(from);
            presenter.initViews();
        } else {
            // With no cached room the presenter is only resumed and keeps whatever room it already
            // holds.
            presenter.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only a cached room restarts the screen: the old presenter is destroyed and unparked, so
        // initData asks getInstance again and fills an emptied container.
        if (CacheHelper.contains("ROOM_INFO")) {
            if (presenter != null) {
                presenter.onDestroy();
            }
            AppApplication.chatRoomAudiencePresenter = null;
            container.removeAllViews();
            initData();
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
        // Frees the presenter's view so a later activity can add it to its own container.
        container.removeAllViews();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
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
    public void onEvent(Object event) {

    }

    @Override
    public void onClose() {
        // Finishes without destroying the presenter, which stays parked and is refreshed only once
        // it has loaded.
        finish();
        if (AppApplication.chatRoomAudiencePresenter != null && AppApplication.chatRoomAudiencePresenter.isLoaded) {
            AppApplication.chatRoomAudiencePresenter.onRefresh();
        }
    }

    @Override
    public void onLeave() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        AppApplication.chatRoomAudiencePresenter = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back leaves the screen only if the presenter closes or leaves
        // it.
        presenter.onBackClick();
    }

}
