/*
 * Lists the user's orders with refresh and paged loading; MakeOrderPresenter fetches the data and
 * calls back through MakeOrderRecordView. initViews wires the refresh layout, presenter and
 * adapter, then starts an automatic refresh. onRefresh and onLoadMore forward to the presenter,
 * which answers with showOrderList, stopRefresh or showEmptyView. Tapping an order routes by its
 * orderState string to a finish, evaluate, progress, rob-order or detail screen. The appraise
 * action completes an order and then opens its evaluation. EventBus events patch matching entries
 * in orderList in place or show a VIP level dialog. Registration made in initViews is undone in
 * onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.makeorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.contract.MakeOrderRecordView;
import com.elnedex.yuebaobao.presenter.MakeOrderPresenter;
import com.elnedex.yuebaobao.ui.adapter.MakeOrderRecordAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全部下单
 */
public class AllMakeOrderListFragment extends BaseFragment2 implements MakeOrderRecordView,
        MakeOrderRecordAdapter.OnAppraiseClickListener,
        BaseRecyclerAdapter.OnItemClickListener<RespMakeOrderRecordList.OrderListEntity>,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {


    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private MakeOrderPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MakeOrderRecordAdapter adapter;
    /**
     * Handed to the adapter at construction, and the list that the event handler and
     * onCompleteOrderResult search by orderId.
     */
    private List<RespMakeOrderRecordList.OrderListEntity> orderList = new ArrayList<>();

    @Override
    protected View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        RefreshHeaderView refreshHeader = new RefreshHeaderView(getActivity());

        PtrHelper.init(mPtr, refreshHeader, mRv, layoutManager, this);
        // Presenter and adapter are both created before the autoRefresh call at the end, so a
        // refresh started there finds them set.
        presenter = new MakeOrderPresenter();
        presenter.attachView(this);


        adapter = new MakeOrderRecordAdapter(getActivity(), orderList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setAppraiseListener(this);

        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Always restarts from the first page, while loadMore fetches the next one.
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();

    }

    @Override
    public void stopRefresh() {
        // Ends the refresh and re-enables load-more; showOrderList then keeps or disables it by
        // page size.
        mPtr.finishRefresh();
        adapter.enableLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.finishLoadMore();
    }

    @Override
    public void onCreateOrderClick() {
        showLoading();
    }

    @Override
    public void onViewOrderClick() {
        hideLoading();
    }

    @Override
    public void showEmptyView() {
        // Reuses the network-error layout as the empty state by replacing its text, image and
        // button label. The button then leads to onClick, which opens the make-order screen.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 马上和宝宝约起吧?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);

        mBtnNetworkRefresh.setText("立即下单");

    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showOrderList(RespMakeOrderRecordList makeOrderRecordList, boolean isRefresh) {
        // A refresh replaces the adapter data and may switch to the empty view; a further page is
        // appended and only ends the load-more footer.
        if (isRefresh) {
            adapter.setData(makeOrderRecordList.orderList);
            stopRefresh();
            if (CollectionUtils.isEmpty(makeOrderRecordList.orderList)) {
                showEmptyView();
            }
        } else {
            adapter.addData(makeOrderRecordList.orderList);
            stopLoadMore();
        }
        // A page shorter than rows ends paging. With rows 20, a page of 13 disables load-more,
        // while a page of 20 keeps it enabled.
        if (makeOrderRecordList.orderList.size() < makeOrderRecordList.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int postion, RespMakeOrderRecordList.OrderListEntity orderListEntity, int type) {

        // Routes by the orderState string: "5" opens evaluation, "6" progress and "18" the
        // rob-order check, while any other value, such as "3", opens the detail screen.
        switch (orderListEntity.orderState) {
            case "1":
                // cost is parsed to an int and falls back to 0 when parsing fails. "120" gives
                // 120, while "12.5", "" or null throw NumberFormatException, which is caught and
                // leaves 0.
                int costValue = 0;
                try {
                    costValue = Integer.valueOf(orderListEntity.cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.onEvent(getActivity(), "OrdersCentre_Information_Finish");
                // The remaining fields pass through as they are; orderNum is turned into a string,
                // and the last argument is a fixed 0.
                Navigator.toFinishOrder(getActivity(), orderListEntity.orderId, orderListEntity.userId, orderListEntity.nickName,
                        orderListEntity.age, orderListEntity.headImg, orderListEntity.sex, orderListEntity.serviceName,
                        orderListEntity.startTime, String.valueOf(orderListEntity.orderNum), orderListEntity.serviceUnit,
                        orderListEntity.orderPrice, costValue, orderListEntity.actualCost, orderListEntity.position, 0);
                break;
            case "5":
                EventTracker.onEvent(getActivity(), "OrdersCentre_Information_Evaluate");
                Navigator.toEvaluateOrder(getActivity(), orderListEntity.orderId, "1");
                break;
            case "6":
                Navigator.toOrderProgress(getActivity(), orderListEntity.orderId, "1");
                break;
            case "18":
                checkRobOrder();
                break;
            default:
                EventTracker.onEvent(getActivity(), "OrdersCentre_Information");
                Navigator.toOrderDetail(getActivity(), orderListEntity.orderId);
                break;
        }
    }


    /**
     * 跳转抢单页面
     */
    private void checkRobOrder() {
        // Does nothing when the session holds no robOrderId.
        if (!TextUtils.isEmpty(UserSession.getInstance().robOrderId)) {
            //如果有抢单id，取最后一条消息判断
            NIMClient
                    .getService(MsgService.class)
                    .queryMessageListEx(MessageBuilder.createEmptyMessage("66666666", SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 1, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                            handleQueryResult(code, messages, exception);
                        }

                        // Neither code nor exception is consulted; only whether messages has
                        // entries decides the route. Any message leads to baby selection, and no
                        // messages lead to the rob-order screen with the stored id.
                        public void handleQueryResult(int code, List<IMMessage> messages, Throwable exception) {
                            if (!CollectionUtils.isEmpty(messages)) {
                                EventTracker.onEvent(getActivity(), "TailoredOrder_SelectionBaby");
                                Navigator.toSelectBaby(getActivity());
                            } else {
                                Navigator.toRobOrder(getActivity(), UserSession.getInstance().robOrderId, 0);
                            }
                        }
                    });
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Linear search for the first entry with the event's orderId; with no match, nothing
        // changes.
        for (RespMakeOrderRecordList.OrderListEntity entity : orderList) {
            if (TextUtils.equals(event.orderId, entity.orderId)) {
                // An empty field in the event leaves that value unchanged, so one event can update
                // just the follow state or just the order state.
                if (!TextUtils.isEmpty(event.isCollect)) {
                    entity.isAttention = event.isCollect;
                }
                if (!TextUtils.isEmpty(event.orderState)) {
                    entity.orderState = event.orderState;
                }

                // Notifies once and stops, so a later entry with the same orderId is not touched.
                adapter.notifyDataChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // Only message type "12" opens the dialog, and only while the fragment is added, so
        // getActivity() has an activity to host it.
        if (event.msgType.equals("12") && isAdded()) {
            VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(getActivity());
            dialog.setLevel(event.msgEntity.curCostLevel);
            dialog.show();
        }
    }


    @Override
    public void onAppraiseClick(RespMakeOrderRecordList.OrderListEntity orderListEntity) {
        EventTracker.onEvent(getActivity(), "OrdersCentre_Information_CompleteOrder");
        // The result comes back through onCompleteOrderResult.
        presenter.completeOrder(orderListEntity.orderId);
    }

    @Override
    public void onCompleteOrderResult(RespCompleteOrder respCompleteOrder) {

        for (RespMakeOrderRecordList.OrderListEntity entity : orderList) {
            if (TextUtils.equals(respCompleteOrder.orderId, entity.orderId)) {
                // Sets the same state "5" that onItemClick routes to evaluation, then opens the
                // evaluation screen directly.
                entity.orderState = "5";
                adapter.notifyDataChanged();
                Navigator.toEvaluateOrder(getActivity(), entity.orderId, "1");
                break;
            }
        }
    }


    @OnClick({R.id.btn_network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                Navigator.toMakeOrder(getActivity());
                // Finishing the host activity after starting the make-order screen means Back does
                // not return to this list.
                AllMakeOrderListFragment.this.getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and unregisters from EventBus, matching the register call in
        // initViews.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
