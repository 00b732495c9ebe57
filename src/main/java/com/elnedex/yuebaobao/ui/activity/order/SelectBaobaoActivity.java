/*
 * Shows a list of candidates for the current order and lets the user pick one to place the order
 * with, under a countdown that cancels the order. SelectBaobaoPresenter loads entities into the
 * shared orders list, plays audio and places orders, calling back into this view.
 * OrderCountDownManager ticks into onCountDown after startCountDown registers this activity. Every
 * way out, whether timeout, success, or a finishing order-state event, goes through finishOrder,
 * which posts an EventOrderState, clears the session's order fields and closes the screen.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.SelectBaobaoPresenter;
import com.elnedex.yuebaobao.presenter.contract.SelectBaobaoView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.adapter.SelectBaobaoAdapter;
import com.elnedex.yuebaobao.ui.view.OrderCountDownView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ListDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.ui.widget.pop.ProfilePop;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectBaobaoActivity extends BaseActivity
        implements OrderCountDownManager.CountDownListener, SelectBaobaoView,
        SelectBaobaoAdapter.OnItemActionListener, BaseRecyclerAdapter2.OnItemClickListener,
        BaseRecyclerAdapter2.OnItemLongClickListener {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.v_order_count_down)
    OrderCountDownView mVOrderCountDown;
    /**
     * The adapter and this activity share the orders list, so every change to orders must be
     * followed by a matching adapter notify call.
     */
    private LinearLayoutManager layoutManager;
    private SelectBaobaoPresenter presenter;
    private SelectBaobaoAdapter adapter;
    private List<SelectBaobaoEntity> orders = new ArrayList<>();
    private OrderCountDownManager countDownManager;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    /**
     * Passed as the path argument when a candidate's profile is opened from the long-press dialog.
     */
    private String showPath = "showPath";
    /**
     * Set once cancelOrder runs, so later ticks or a finish callback do not toast and navigate a
     * second time.
     */
    private boolean orderCancelled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_select_baobao);
    }

    @Override
    protected void initView() {
        // ButterKnife.bind needs the inflated layout, so it must run after setContentView in
        // onCreate; the views used below are null before it.
        ButterKnife.bind(this);
        initTitleBar();
        presenter = new SelectBaobaoPresenter();
        presenter.attachView(this);
        layoutManager = new LinearLayoutManager(context);
        // Gives every item a 1-pixel bottom offset, which leaves a thin gap between rows as a
        // divider.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });
        mRv.setLayoutManager(layoutManager);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                showMoreMenu();
            }

            @Override
            public void onBackClick(View view) {
                EventTracker.track(context, "TailoredOrder_SelectionBaby_Cancel");
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built on the orders list itself, not a copy, so later edits to orders
        // show up after a notify.
        adapter = new SelectBaobaoAdapter(context, orders);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemActionListener(this);
        mRv.setAdapter(adapter);

        countDownManager = OrderCountDownManager.getInstance();

        // Results arrive later through onOrdersLoaded or onMoreOrdersLoaded.
        presenter.loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Unregisters from the singleton manager so its ticks no longer reach this destroyed
        // screen; registration happens only in startCountDown.
        countDownManager.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any candidate audio when the screen leaves the foreground.
        presenter.pauseAudio();
    }

    @Override
    public void onCountDown(int countDownSeconds) {
        mVOrderCountDown.setCountDown(countDownSeconds);
        // 480 seconds is eight minutes; from that tick on, cancelOrder runs on each call, and the
        // orderCancelled guard makes only the first one act.
        if (countDownSeconds >= 480) {
            cancelOrder();
        }
    }

    @Override
    public void onCountDownFinish() {
        cancelOrder();
    }

    @Override
    public void startCountDown() {
        // Registers for ticks, then bases the count on the current order's timestamp, so the
        // manager's start time is read only after it is set.
        countDownManager.register(this);
        countDownManager.setStartTimeStamp(UserSession.getCurrentOrder().orderTimeStamp);
        mVOrderCountDown.setStartTime(countDownManager.getStartTime());
    }

    @Override
    public void cancelOrder() {
        // With the guard, a timeout and a finish callback together still show one toast, open the
        // cancelled page once and finish the order once.
        if (!orderCancelled) {
            orderCancelled = true;
            ToastUtils.show("订单已取消");
            Navigator.openOrderCancelled(context);
            finishOrder();
        }
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // A short tap on a row opens the profile pop, from which the order can be placed.
        showProfilePop(orders.get(position));
    }

    @Override
    public boolean onItemLongClick(View view, int position, int viewType) {
        ListDialog listDialog = new ListDialog();
        // The dialog has a single entry, so the only index handled is 0.
        String[] items = {"查看资质"};
        listDialog.setItems(items);
        listDialog.setOnItemClickListener(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 0:

                        EventTracker.track(context, "TailoredOrder_SelectionBaby_Data");
                        SelectBaobaoEntity clickEntity = orders.get(position);
                        // Navigator.setOrderMode(true, 2) is set before opening the profile.
                        Navigator.setOrderMode(true, 2);
                        Navigator.openUserProfile(context, clickEntity.serviceId, clickEntity.userId, showPath);
                        break;
                }

            }
        });
        listDialog.show(getSupportFragmentManager(), "selectbaobao");
        // Returning true consumes the long press, so no short tap fires after it.
        return true;
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public void onOrdersLoaded(List<SelectBaobaoEntity> item, boolean disableCountDown) {
        // When disableCountDown is true the list is replaced and fully redrawn; otherwise the new
        // items go in at the top. For example, 3 items loaded onto a list of 5 become indexes 0 to
        // 2, and only that range is notified.
        if (disableCountDown) {
            orders.clear();
            orders.addAll(item);
            adapter.notifyDataSetChanged();
        } else {
            orders.addAll(0, item);
            adapter.notifyItemRangeInserted(0, item.size());
        }
        // After either case an event with clearOrderMsg set is posted on the default EventBus.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.clearOrderMsg = true;
        EventBus.getDefault().post(eventOrderState);
    }

    @Override
    public void onMoreOrdersLoaded(List<SelectBaobaoEntity> item) {
        // The old size is the first new index: 5 existing rows plus 3 loaded gives an insert at 5,
        // 6 and 7.
        int beginIndex = orders.size();
        orders.addAll(item);
        adapter.notifyItemRangeInserted(beginIndex, item.size());
    }

    private void showProfilePop(SelectBaobaoEntity order) {
        ProfilePop pop = new ProfilePop(context);
        pop.bindData(order);
        pop.setOrderListener(new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View v) {
                // The pop's order button carries the chosen entity as its tag; when the tag is
                // null no order is placed.
                SelectBaobaoEntity selectBaobao = (SelectBaobaoEntity) v.getTag();
                if (selectBaobao != null) {
                    EventTracker.track(context, "TailoredOrder_SelectionBaby_Order");
                    presenter.placeOrder(selectBaobao);
                }
            }
        });
        // Alpha 0 makes the pop's background fully transparent.
        pop.getBackground().setAlpha(0);
        pop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Kept in the inherited popupWindow field; the menu pop below is stored there too.
        popupWindow = pop;
    }

    @Override
    public void onOrderSuccess(SelectBaobaoEntity order, RespSelectBaobao respSelectBaobao) {
        // The amount to pay is lastPrice times makeOrderCount minus voucherMoney: a price of 50
        // for 2 units with a voucher of 10 gives 90.
        Navigator.openWriteOrder(context, order.orderId, order.userId, order.nickName,
                order.age, order.image, order.sex, order.serviceName, order.startTime,
                String.valueOf(order.makeOrderCount), order.serviceUnit,
                order.lastPrice, order.voucherMoney, (order.lastPrice * order.makeOrderCount) - order.voucherMoney, "", 1);
        // Once the write-order page has been opened, this screen ends the order flow and closes.
        finishOrder();
    }

    private void finishOrder() {
        EventOrderState eventOrderState = new EventOrderState();
        // The event is built from robOrderId before the session field is cleared, so it still
        // carries the order's id; clearing first would post an empty id.
        eventOrderState.orderId = UserSession.getSession().robOrderId;
        eventOrderState.cancelReason = "订单完成";
        eventOrderState.clearOrderMsg = true;
        EventBus.getDefault().post(eventOrderState);
        UserSession.getSession().robOrderId = "";
        UserSession.setWriteOrder((RespWriteOrder) null);
        closeActivity();
    }

    @Override
    public void onItemClick(SelectBaobaoEntity order) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(order.headImg);
        Navigator.openImageViewer(context, urls, false);
    }

    @Override
    public void onAudioPlay(SelectBaobaoEntity order, SelectBaobaoAdapter.ViewHolder viewHolder) {
        // The entity's isPlayAudio flag picks between playing and stopping the audio through the
        // presenter.
        if (order.isPlayAudio) {
            presenter.playAudio(order, viewHolder);
        } else {
            presenter.stopAudio(order, viewHolder);
        }
    }

    private void showMoreMenu() {
        EventTracker.track(context, "TailoredOrder_SelectionBaby_More");
        // Menu entries come from R.array.cancel_order; indexes 0 and 1 are handled and any other
        // index does nothing.
        ItemMenuPopWindow pop = new ItemMenuPopWindow(context, R.array.cancel_order);
        pop.getBackground().setAlpha(0);
        pop.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer data) {
                switch (data) {
                    case 0:
                        Navigator.openOrderDetail(context, UserSession.getCurrentOrder().orderId);
                        break;
                    case 1:

                        EventTracker.track(context, "TailoredOrder_SelectionBaby_CancelOrder");
                        // Starts cancellation of the current order with the cancel type
                        // "CANCEL_TYPE_MAKE".
                        Navigator.cancelOrder(context, UserSession.getCurrentOrder().orderId, "CANCEL_TYPE_MAKE");
                        break;
                }
            }
        });
        pop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = pop;
    }

    @Subscribe
    public void onEventMainThread(EventOrderState eventOrderState) {
        // TextUtils.equals accepts null, so an event without an orderState falls through without
        // finishing the order.
        if (TextUtils.equals(eventOrderState.orderState, "10")
                || TextUtils.equals(eventOrderState.orderState, "13")) {
            finishOrder();
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        // Any EventFinishActivity closes this screen without touching the session.
        closeActivity();
    }
}
