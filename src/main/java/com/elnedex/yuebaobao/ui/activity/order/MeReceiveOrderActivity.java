/*
 * Lists the orders the user has received, with pull-to-refresh and paged loading. The activity
 * wires a RecyclerView, adapter and pull layout to a ReceiveOrderPresenter, which reports back
 * through onOrderListLoaded. Its isRefresh flag says whether the page replaces the list or is
 * appended to it. A tap opens a page chosen from the order's state and appraisal, and
 * EventOrderState events patch a matching order in place. The empty-list message shares the layout
 * used for network errors.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.ReceiveOrderPresenter;
import com.elnedex.yuebaobao.presenter.contract.ReceiveOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ReceiveOrderAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 接到的订单
 */
public class MeReceiveOrderActivity extends BaseActivity implements ReceiveOrderView, BaseRecyclerAdapter.OnItemClickListener<RespMakeOrderRecordList.OrderListEntity>
        , BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    private ReceiveOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ReceiveOrderPresenter presenter;
    /**
     * List handed to the adapter when it is built, and searched by the event handler to find an
     * order by id.
     */
    private List<RespMakeOrderRecordList.OrderListEntity> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();//初始化window
        setContentView(R.layout.activity_me_receive_order);//设置内容视图
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initTitleBar();
        layoutManager = new LinearLayoutManager(context);
        // Passes this activity as the PtrRefreshListener, whose onRefresh asks the presenter for
        // fresh data.
        PtrHelper.setup(mPtr, new RefreshHeaderView(context), mRv, layoutManager, this);
        presenter = new ReceiveOrderPresenter();
        // Attaching first gives the presenter this activity as the ReceiveOrderView that it
        // reports the first load to.
        presenter.attachView(this);
        presenter.loadOrders();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }

            @Override
            public void onExtraClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ReceiveOrderAdapter(context, orders);
        LoadMoreFooterView footerView = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onRefreshFinished() {
        mPtr.refreshComplete();
        // Load more is switched back on after every refresh, since an earlier short page may have
        // disabled it. onOrderListLoaded then decides again from the new page size.
        adapter.enableLoadMore();
    }

    @Override
    public void onLoadMoreFinished() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        // The empty state reuses the network-error layout, swapping in the no-orders text and
        // image.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 宝宝要积极抢单哦?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_receive_order);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onOrderListLoaded(RespMakeOrderRecordList list, boolean isRefresh) {
        // A refresh replaces the list and shows or hides the empty state. A load-more page is
        // appended and never touches the empty state.
        if (isRefresh) {
            adapter.setData(list.orderList);
            onRefreshFinished();
            if (CollectionUtils.isEmpty(list.orderList)) {
                showEmptyView();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(list.orderList);
            onLoadMoreFinished();
        }
        // A page shorter than rows means no more pages. With rows 10, a page of 7 disables load
        // more and a page of 10 keeps it on. orderList must be non-null here, because size() is
        // called on it directly.
        if (list.orderList.size() < list.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        // Runs after the load-more state is set, so one redraw covers both the new data and the
        // footer.
        adapter.notifyDataChanged();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMoreOrders();
    }

    @Override
    public void onRefresh() {
        presenter.refreshOrders();
    }

    @Override
    public void onItemClick(View view, int position, RespMakeOrderRecordList.OrderListEntity item, int type) {
        // A switch on a String throws NullPointerException when the value is null, so every item
        // must carry a state. States "5" and "6" open the detail page while no appraisal text
        // exists and the appraisal page once it does. Every other state opens the other detail
        // page.
        switch (item.orderState) {
            case "5":
            case "6":
                if (TextUtils.isEmpty(item.serviceAppraise)) {
                    //跳转普通订单详情页
                    Navigator.toOrderDetail(context, item.orderId, "2");
                } else {
                    Navigator.toOrderAppraise(context, item.orderId, "2");
                }
                break;
            default:
                Navigator.toOrderDetailOther(context, item.orderId, "2");
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only the first order with the event's id is updated, and the loop then stops. Empty
        // fields in the event leave the stored values unchanged. The score is copied only together
        // with non-empty appraisal text.
        for (RespMakeOrderRecordList.OrderListEntity order : orders) {
            if (TextUtils.equals(event.orderId, order.orderId)) {
                if (!TextUtils.isEmpty(event.orderState))
                    order.orderState = event.orderState;
                if (!TextUtils.isEmpty(event.serviceAppraise)) {
                    order.serviceAppraise = event.serviceAppraise;
                    order.orderScore = event.appraiseScore;
                }
                // Redraws the list so the changed state or appraisal appears without reloading.
                adapter.notifyDataChanged();
                break;
            }
        }
    }


}
