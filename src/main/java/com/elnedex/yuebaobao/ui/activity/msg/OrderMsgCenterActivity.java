/*
 * Lists order messages and reacts to two kinds of bus events. The presenter delivers the first
 * batch through showData. EventOrderMsg events add pushed messages at the top. EventOrderState
 * events update the row that matches the last tapped item, then write it through DbManager off the
 * calling thread. The orders list is shared with the adapter, so every change to it is followed by
 * a notify call. lastSelected links a tap to the state event that may follow it.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.eventbus.EventOrderMsg;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.presenter.OrderMsgPresenter;
import com.elnedex.yuebaobao.presenter.contract.OrderMsgView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.adapter.OrderMsgCenterAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.util.EventTracker;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderMsgCenterActivity extends BaseActivity
        implements OrderMsgView, BaseRecyclerAdapter2.OnItemClickListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private OrderMsgCenterAdapter adapter;
    private OrderMsgPresenter presenter;
    /**
     * Every change to this list is followed by an adapter notify call, because the adapter was
     * built on it in initData.
     */
    private List<OrderMsgEntity> orders = new ArrayList<>();
    /**
     * Set at the end of onItemClick and read by the EventOrderState handler to find its row; while
     * it is null, state events are ignored.
     */
    private OrderMsgEntity lastSelected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_order_msg_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registering lets the @Subscribe methods below receive EventOrderMsg and EventOrderState
        // events.
        registerEventBus();
        presenter = new OrderMsgPresenter();
        presenter.attachView(this);
        LinearLayoutManager adapter = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(adapter);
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
        adapter = new OrderMsgCenterAdapter(mContext, orders);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {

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
    public void showData(Object data) {
        // This is an unchecked cast, so data must be a list of OrderMsgEntity. Null is ignored,
        // and non-null batches are appended at the end, unlike pushed messages, which go to the
        // top.
        List<OrderMsgEntity> list = (List<OrderMsgEntity>) data;
        if (list != null) {
            orders.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderMsg eventOrderMsg) {
        // Events for any other account string are dropped. needInsert must be non-null. For
        // example, 2 pushed messages over 5 shown ones take positions 0 and 1, and the older ones
        // move to 2 to 6.
        if (TextUtils.equals(eventOrderMsg.msgAccount, "55555555")) {
            //收到,新数据,这里直接显示就可以了，不用操作数据库
            List<OrderMsgEntity> needInsert = eventOrderMsg.needInsert;
            orders.addAll(0, needInsert);
            adapter.notifyItemRangeInserted(0, needInsert.size());
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // The event's orderId is compared with each row, together with lastSelected's msgId, and
        // the scan stops at the first match. An empty orderState or serviceAppraise leaves the
        // stored value as it is. The row is redrawn and then saved.
        if (lastSelected != null) {
            for (int i = 0; i < orders.size(); i++) {
                OrderMsgEntity entity = orders.get(i);
                //两个订单号相等，且msgId相等，认为是同一条记录
                if (TextUtils.equals(event.orderId, entity.getOrderId()) &&
                        TextUtils.equals(entity.getMsgId(), lastSelected.getMsgId())) {
                    if (!TextUtils.isEmpty(event.orderState)) {
                        entity.setOrderState(event.orderState);
                    }
                    if (!TextUtils.isEmpty(event.serviceAppraise)) {
                        entity.setAppraise(event.serviceAppraise);
                    }
                    adapter.notifyItemChanged(i);
                    updateOrder(entity);
                    return;
                }
            }
        }
    }

    /**
     * Writes the entity through DbManager inside the callback passed to Observable.create. Nothing is reported
     * back to the screen.
     */
    private void updateOrder(final OrderMsgEntity entity) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                DbManager.getOrderMsgDao().update(entity);
            }
        }).subscribeOn(rx.schedulers.Schedulers.computation()).subscribe();
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {
        // The order state is first mapped to a caseIndex, so any state outside the listed ones
        // keeps -1 and falls to default. The order state must be non-null, because switching on a
        // null String throws. For example, a sender row in state 6 gets index 1 and opens the
        // appraisal page with 1.
        OrderMsgEntity entity = orders.get(position);

        if (TextUtils.equals(entity.getIsSender(), "1")) {
            int caseIndex = -1;
            switch (entity.getOrderState()) {
                case "5":
                    caseIndex = 0;
                    break;
                case "6":
                    caseIndex = 1;
                    break;
                case "18":
                    caseIndex = 2;
                    break;
            }
            switch (caseIndex) {
                case 0:
                    //订单完成
                    Navigator.toEvaluateOrder(mContext, entity.getOrderId(), "1");
                    break;
                case 1:
                    //我是宝爸 已评论 自动跳转订单评几星
                    EventTracker.onEvent(mContext, "Msg_OrderCentre_Information");
                    Navigator.toOrderAppraise(mContext, entity.getOrderId(), "1");
                    break;
                case 2:
                    EventTracker.onEvent(mContext, "TailoredOrder_SelectionBaby");
                    Navigator.toTailoredOrder(mContext);
                    break;

                default:
                    //我是宝爸 订单未完成
                    EventTracker.onEvent(mContext, "Msg_OrderCentre_Information");
                    Navigator.toOrderDetail(mContext, entity.getOrderId());
                    break;
            }
        } else {
            int caseIndex = -1;
            // For non-sender rows only states 5 and 6 are mapped, and they share one branch that
            // chooses between evaluating and viewing the appraisal, depending on whether appraise
            // is empty.
            switch (entity.getOrderState()) {
                case "5":
                    caseIndex = 0;
                    break;
                case "6":
                    caseIndex = 1;
                    break;
            }
            switch (caseIndex) {
                case 0:
                case 1:
                    //我是宝宝 未评价跳转评价，已评价跳转订单评几星
                    if (TextUtils.isEmpty(entity.getAppraise())) {
                        Navigator.toEvaluateOrder(mContext, entity.getOrderId(), "2");
                    } else {
                        Navigator.toOrderAppraise(mContext, entity.getOrderId(), "2");
                    }
                    break;
                default:
                    //我是宝宝 自动跳转订单详情
                    Navigator.toOrderDetailOther(mContext, entity.getOrderId(), "1");
                    break;
            }
        }
        // Recorded after navigation so that a later EventOrderState can match this row by its
        // msgId.
        lastSelected = entity;
    }
}
