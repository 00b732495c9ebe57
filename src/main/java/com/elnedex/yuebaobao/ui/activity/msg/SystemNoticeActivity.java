/*
 * Shows the system notice list and acts on a tapped notice. initView binds the views and creates a
 * NoticePresenter that this activity serves as the view for. initData then builds the adapter over
 * the shared messages list and asks the presenter to load, and loaded notices arrive through the
 * NoticeView callback onMessagesLoaded. A tapped notice reaches onClick with a type code that
 * picks a destination. Room notices go through loadChatRoom and enterChatRoom, which check the
 * app-wide chat room presenters before navigating.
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

public class SystemNoticeActivity extends BaseActivity implements NoticeView, SystemMessageAdapter.NoticeClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private NoticePresenter presenter;
    /**
     * The adapter created in initData is given this list, and onMessagesLoaded only adds to it in
     * place before notifying the adapter.
     */
    private List<SystemMessageEntity> messages = new ArrayList<>();
    private SystemMessageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_system_notice);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        presenter = new NoticePresenter();
        presenter.attachView(this);
        presenter.setAccountId("99999999");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SystemMessageAdapter(mContext, messages);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        // Runs after the adapter is attached, so a result delivered through onMessagesLoaded
        // always finds a non-null adapter to notify.
        presenter.loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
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
    public void onLoadFailed() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onMessagesLoaded(List<SystemMessageEntity> list) {
        if (CollectionUtils.isEmpty(messages)) {
            messages.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            messages.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(String type, String value, String title) {
        if (TextUtils.equals(type, "1")) {//外链
            // Any "${userId}" placeholder in the link is replaced with the current user's id.
            Navigator.toWebPage(mContext, value.replace("${userId}", UserSession.getUserId()), title);
        } else if (TextUtils.equals(type, "2")) {
            Navigator.openLink(mContext, value);
        } else if (TextUtils.equals(type, "3")) {//优惠券
            Navigator.toCouponList(mContext);
            EventTracker.onEvent(mContext, "Msg_SystemNotifications_Coupon");
        } else if (TextUtils.equals(type, "4")) {
            Navigator.toApplyPage(mContext);
        } else if (TextUtils.equals(type, "5")) {
            Navigator.toBecomeBaby(mContext);
            EventTracker.onEvent(mContext, "Msg_BecomeBaby");
        } else if (TextUtils.equals(type, "6")) {//进房通知，value存放roomId
            // The room is looked up before navigating, so a closed room gets a toast instead of an
            // empty chat screen.
            loadChatRoom(value);
            EventTracker.onEvent(mContext, "Msg_SystemNotifications_ChatRoom_EnterentRoom");
        } else if (TextUtils.equals(type, "7")) {
            Navigator.toHomePage(mContext, value);
        } else if (TextUtils.equals(type, "8")) {
            Navigator.toMyService(mContext);
        }
    }

    /**
     * Shows the loading dialog until the lookup calls back. A null entity means the room is gone
     * and only a toast is shown; otherwise enterChatRoom decides how to enter.
     */
    private void loadChatRoom(String roomId) {
        showLoading();
        ChatRoomPresenter.getRoomInfo(roomId, new ChatRoomPresenter.ChatRoomCallback() {
            @Override
            public void onResult(RespChatRoomList.ChatRoomListEntity chatRoomEntity) {
                hideLoading();
                if (chatRoomEntity != null) {
                    enterChatRoom(chatRoomEntity);
                } else {
                    ToastUtils.show("聊天室已关闭");
                }
            }
        });
    }

    /**
     * The checks run in a fixed order. Hosting a room, meaning chatRoomLivePresenter is set,
     * blocks entry before the audience presenter is even looked at. When already in the same room
     * as audience, a null entity is passed to toChatRoom.
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity chatRoomEntity) {
        //自己正在开启房间，不能进别的房间
        if (AppApplication.chatRoomLivePresenter != null) {
            ToastUtils.show("请先关闭已开启的聊天室!");
        } else if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(chatRoomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {//要进的房间与已在的房间不同
            //先关闭已进房间，再进新的
            AppApplication.chatRoomAudiencePresenter.exitRoom();
            Navigator.toChatRoom(mContext, chatRoomEntity);
        } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(chatRoomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {//要进的房间与已在的房间相同
            //直接进已进的房间
            Navigator.toChatRoom(mContext, (RespChatRoomList.ChatRoomListEntity) null);
        } else {//未在其他房间，进入新房间
            Navigator.toChatRoom(mContext, chatRoomEntity);
        }
    }

}
