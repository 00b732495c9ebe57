/*
 * Lists orders open for accepting, with pull-to-refresh and paging. initView binds the views,
 * registers for events, creates the OrderCenterPresenter and wires the refresh layout to the list
 * through PtrHelper. initData then sets up the adapter with a load-more footer and starts the
 * first load. Pull and scroll gestures reach the presenter through onRefresh and onLoadMore, and
 * each page comes back through onOrdersLoaded, which replaces or appends data and sets the footer
 * state. Order state events update the matching item in place.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.presenter.OrderCenterPresenter;
import com.elnedex.yuebaobao.presenter.contract.OrderCenterView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AcceptOrderCenterAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AcceptOrderCenterActivity extends BaseActivity implements OrderCenterView, BaseRecyclerAdapter.OnItemClickListener<RespAcceptOrderCenter.OrderListEntity>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    private OrderCenterPresenter presenter;
    /**
     * Given to the adapter in initData and searched by onEventMainThread when an order's state
     * changes.
     */
    private List<RespAcceptOrderCenter.OrderListEntity> orders = new ArrayList<>();
    private AcceptOrderCenterAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_accept_order_center);
    }

    @Override
    protected void onDestroy() {
        // The presenter is only created in initView, so it is checked before being detached.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        registerEventBus();
        presenter = new OrderCenterPresenter();
        presenter.attachView(this);
        layoutManager = new LinearLayoutManager(mContext);
        RefreshHeaderView headerView = new RefreshHeaderView(mContext);
        // This activity is passed as the PtrRefreshListener, so pulling the header calls
        // onRefresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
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
        adapter = new AcceptOrderCenterAdapter(mContext, orders);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView loadMoreView) {
        presenter.loadMore();
    }

    /**
     * Used after refresh results, so the footer's load-more state is reset along with the header.
     */
    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        adapter.resetLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onOrdersLoaded(RespAcceptOrderCenter resp, boolean isRefresh) {
        if (isRefresh) {
            adapter.setData(resp.orderList);
            stopRefresh();
        } else {
            adapter.addData(resp.orderList);
            stopLoadMore();
        }

        //判断是否还有下一页，如果有，将加载更多复原为初始状态，如果没有，将加载更多设置为“没有更多”状态
        if (resp.orderList.size() < resp.rows) {
            adapter.showNoMore();
        } else {
            adapter.resetLoadMore();
        }

        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View itemView, int position, RespAcceptOrderCenter.OrderListEntity data, int viewType) {
        EventTracker.onEvent(mContext, "Msg_FindTailoredOrder_Information");
        Navigator.setOrderEntry(true, 3);
        Navigator.toOrderDetail(mContext, data.orderId);
    }

    /**
     * 订单状态变化时，更新列表中对应订单的抢单状态
     */
    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Stops at the first order with the same orderId. If nothing matches, the list and adapter
        // are left untouched.
        for (RespAcceptOrderCenter.OrderListEntity data : orders) {
            if (TextUtils.equals(data.orderId, event.orderId)) {
                data.robOrderState = event.orderState;
                adapter.notifyDataChanged();
                break;
            }
        }
    }
}
