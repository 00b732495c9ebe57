/*
 * Lists chat-room orders in a pull-to-refresh list with paged load-more, and turns an accepted
 * order into entering its chat room. SendOrdersPresenter fetches pages and answers through
 * onOrdersLoaded, whose flag tells a refresh that replaces the list from a next page that is
 * appended. Accepting asks ChatRoomPresenter for the room, then openChatRoom weighs the live and
 * audience presenters held on AppApplication before navigating.
 */
package com.elnedex.yuebaobao.ui.activity.order;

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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.SendOrdersPresenter;
import com.elnedex.yuebaobao.presenter.contract.SendOrdersView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SendOrderCenterAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendOrdersCenterActivity extends BaseActivity implements SendOrdersView, SendOrderCenterAdapter.OnAcceptListener,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    private LinearLayoutManager layoutManager;
    private List<RespChatRoomOrderList.ChatRoomOrderListBean> orders = new ArrayList<>();
    private SendOrderCenterAdapter adapter;
    private SendOrdersPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_send_order_center);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new SendOrdersPresenter();
        presenter.attachView(this);
        layoutManager = new LinearLayoutManager(context);
        RefreshHeaderView header = new RefreshHeaderView(context);
        // PtrHelper connects the header, the list and its layout manager, and registers this
        // activity as the refresh listener whose onRefresh reloads the first page.
        PtrHelper.init(mPtr, header, mRv, layoutManager, this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SendOrderCenterAdapter(context, orders);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(context);
        // The footer view is shown while a next page loads; onLoadMore asks the presenter for it.
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        // Orders are requested and a refresh is started, then the chat-room list is loaded.
        presenter.loadOrders();
        mPtr.autoRefresh();
        presenter.loadChatRooms();
    }


    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMoreOrders();
    }

    @Override
    public void onRefreshComplete() {
        mPtr.refreshComplete();
        // A refresh starts paging over, so load-more is enabled again; onOrdersLoaded may disable
        // it right after.
        adapter.enableLoadMore();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public void onOrdersLoaded(RespChatRoomOrderList item, boolean disableLoadMore) {
        // When disableLoadMore is true the page replaces the list, as after a refresh; otherwise
        // it is appended as the next page.
        if (disableLoadMore) {
            adapter.replaceItems(item.chatRoomOrderList);
            onRefreshComplete();
        } else {
            adapter.appendItems(item.chatRoomOrderList);
            onLoadMoreComplete();
        }
        // A page shorter than the requested row count is the last one: with rows 20, a page of 12
        // turns load-more off and a page of 20 keeps it on. This check runs after
        // onRefreshComplete so it overrides the enable done there.
        if (item.chatRoomOrderList.size() < item.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChanged();

    }

    @Override
    public void onRefresh() {
        presenter.refreshOrders();
    }

    @Override
    public void onAccept(RespChatRoomOrderList.ChatRoomOrderListBean chatRoomOrderList) {
        EventTracker.track(context, "Msg_SendOrderCenter_OrderTaking_Click");
        enterChatRoom(chatRoomOrderList.roomId);
    }


    // =========================
    // 进入聊天室
    // =========================

    private void enterChatRoom(final String roomId) {
        // The loading dialog is dismissed in the callback whether or not a room comes back.
        showLoadingDialog();
        ChatRoomPresenter.requestChatRoom(roomId, new ChatRoomPresenter.ChatRoomCallback() {
            @Override
            public void onResult(RespChatRoomList.ChatRoomListEntity data) {
                dismissLoadingDialog();

                // Null data means the room could not be entered, and a toast says it is closed.
                if (null != data) {
                    openChatRoom(data);
                } else {
                    ToastUtils.show("聊天室已关闭");
                }
            }
        });
    }

    private void openChatRoom(RespChatRoomList.ChatRoomListEntity enterChatRoomEntity) {
        // While a live-room presenter exists, no other room is opened.
        if (AppApplication.chatRoomLivePresenter != null) {
            ToastUtils.show("请先关闭已开启的聊天室!");
            return;
        }
        // When the user is already an audience member of a different room, that room is left first
        // and the new one is opened.
        if (AppApplication.chatRoomAudiencePresenter != null
                && !TextUtils.equals(enterChatRoomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            AppApplication.chatRoomAudiencePresenter.leaveRoom();
            Navigator.openChatRoom(context, enterChatRoomEntity);
        } else if (AppApplication.chatRoomAudiencePresenter != null
                && TextUtils.equals(enterChatRoomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            // When the user is already in this same room, the chat room is opened with a null
            // entity instead.
            Navigator.openChatRoom(context, (RespChatRoomList.ChatRoomListEntity) null);
        } else {
            // Only when no audience room exists is order mode set to (true, 1) before opening.
            Navigator.setOrderMode(true, 1);
            Navigator.openChatRoom(context, enterChatRoomEntity);
        }
    }
}
