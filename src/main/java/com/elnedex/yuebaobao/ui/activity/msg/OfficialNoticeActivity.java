/*
 * Shows notice messages for one fixed account string and opens other screens when a message is
 * tapped. initView binds the views, creates a NoticePresenter, attaches it and gives it the
 * account. initData then puts a SystemMessageAdapter over the messages list and calls loadData, so
 * it needs the presenter and mRv that initView sets. Results come back through showMessages, which
 * changes the same list the adapter was given and then notifies it. Tap type 6 looks the room up
 * through ChatRoomPresenter and picks how to enter it from the chat room presenters held in
 * AppApplication.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.NoticePresenter;
import com.elnedex.yuebaobao.presenter.contract.NoticeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SystemMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficialNoticeActivity extends BaseActivity implements NoticeView, SystemMessageAdapter.NoticeClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private SystemMessageAdapter adapter;
    private NoticePresenter presenter;

    /**
     * List passed to the adapter in initData; showMessages adds to this same instance and then
     * notifies the adapter, so it is never replaced.
     */
    private List<SystemMessageEntity> messages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_official_notice);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // This local is a LinearLayoutManager despite its name, and it shadows the adapter field;
        // the field is only set in initData.
        LinearLayoutManager adapter = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(adapter);
        presenter = new NoticePresenter();
        presenter.attachView(this);
        // The account string has to be set here, before initData calls loadData on the presenter.
        presenter.setMsgAccount("77777777");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts on the messages list, which is still empty here, so rows appear only
        // once showMessages adds to it and notifies.
        adapter = new SystemMessageAdapter(mContext, messages);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with attachView in initView, so the presenter stops reporting to this
        // activity once it is destroyed.
        presenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showMessages(List<SystemMessageEntity> messages) {
        // On the first batch the list is empty, so items are appended and the whole list is
        // redrawn. Later batches go to the top: 3 new over 10 existing take positions 0 to 2, the
        // old ones move to 3 to 12, and the list scrolls to 0. The messages argument must be
        // non-null because addAll is called on it.
        if (CollectionUtils.isEmpty(this.messages)) {
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        } else {
            this.messages.addAll(0, messages);
            adapter.notifyItemRangeInserted(0, messages.size());
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(String type, String url, String itemId) {
        // The type code picks the destination, and any other value, including null, does nothing.
        // For type 1 the literal ${userId} in url is replaced with the current user id, so url
        // must be non-null there. Types 2 and 7 pass url as an id, and type 6 passes it as a room
        // id.
        if (TextUtils.equals(type, "1")) {
            Navigator.toWebPage(mContext, url.replace("${userId}", UserSession.getUserId()), itemId);
        } else if (TextUtils.equals(type, "2")) {
            Navigator.toUserHomePage(mContext, url);
        } else if (TextUtils.equals(type, "3")) {
            Navigator.toCouponList(mContext);
            EventTracker.onEvent(mContext, "Msg_SystemNotifications_Coupon");
        } else if (TextUtils.equals(type, "4")) {
            Navigator.toMyWallet(mContext);
        } else if (TextUtils.equals(type, "5")) {
            Navigator.toRecharge(mContext);
        } else if (TextUtils.equals(type, "6")) {
            joinChatRoom(url);
        } else if (TextUtils.equals(type, "7")) {
            Navigator.toDynamicDetail(mContext, url);
        } else if (TextUtils.equals(type, "8")) {
            Navigator.toTaskCenter(mContext);
        }
    }

    /**
     * The callback receives null when no room is returned. In that case a toast is shown, and
     * otherwise the room goes to enterChatRoom.
     */
    private void joinChatRoom(String roomId) {
        showLoading();
        ChatRoomPresenter.getChatRoomInfo(roomId, new ChatRoomPresenter.ChatRoomCallback() {
            @Override
            public void onResult(RespChatRoomList.ChatRoomListEntity roomInfo) {
                hideLoading();
                if (roomInfo != null) {
                    enterChatRoom(roomInfo);
                } else {
                    ToastUtils.showToast("\u804a\u5929\u5ba4\u5df2\u5173\u95ed");
                }
            }
        });
    }

    /**
     * The checks run in order. An open live presenter blocks entry with a toast. An audience
     * presenter on another room is exited before the new room opens. The same room is reopened
     * with null instead of roomInfo. With neither presenter set, the room opens normally.
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity roomInfo) {
        if (AppApplication.chatRoomLivePresenter != null) {
            ToastUtils.showToast("\u8bf7\u5148\u5173\u95ed\u5df2\u5f00\u542f\u7684\u804a\u5929\u5ba4!");
        } else if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(roomInfo.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            //已经由一个页面了，退出去
            AppApplication.chatRoomAudiencePresenter.exit();
            Navigator.toChatRoom(mContext, roomInfo);
        } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(roomInfo.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            //在同一个群里面
            Navigator.toChatRoom(mContext, null);
        } else {
            Navigator.toChatRoom(mContext, roomInfo);
        }
    }
}
