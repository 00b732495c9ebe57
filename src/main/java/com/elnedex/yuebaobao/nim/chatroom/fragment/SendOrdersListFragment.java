/*
 * Shows a chat room's sent orders as a paged list with pull-to-refresh and load-more, and lets the
 * owner change an order's state. A SendOrdersListPresenter fetches the pages. A pull or
 * autoRefresh calls loadData, reaching the end of the list calls loadMore, and both answer through
 * onOrdersLoaded, with isRefresh telling them apart. After each refresh the fragment switches
 * between the list and an empty state. Stop and complete taps from the adapter go to the
 * presenter, which reports back through updateOrderState.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.content.Context;
import android.graphics.Rect;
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.presenter.SendOrdersListPresenter;
import com.elnedex.yuebaobao.presenter.contract.ISendOrdersListView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SendOrdersAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单列表页面
 */
public class SendOrdersListFragment extends BaseFragment2 implements ISendOrdersListView, SendOrdersAdapter.OnOrderActionListener, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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
    /**
     * Reused as the empty-state container: showEmptyView fills in its image and text and shows it
     * in place of the list.
     */
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    /**
     * Created in loadData, not initView; finishRefresh, finishLoadMore and onOrdersLoaded all
     * depend on it.
     */
    private SendOrdersAdapter ordersAdapter;


    /**
     * The initial list handed to the adapter. The fragment never reads or changes it after that.
     */
    private List<RespSendOrdersList.ChatRoomOrderListEntity> orders = new ArrayList<>();
    private SendOrdersListPresenter sendOrdersPresenter;

    @Override
    protected View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_send_orders_list, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        sendOrdersPresenter = new SendOrdersListPresenter();
        sendOrdersPresenter.attachView(this);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(manager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 9dp gap below every item, converted to pixels with the application
                // context.
                outRect.bottom = DensityUtil.dp2px(AppApplication.appContext, 9);
            }
        });

        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(AppApplication.appContext);
        // The pull layout, header and list are linked here, and this fragment receives refresh
        // requests through onRefreshRequested.
        PtrHelper.init(mPtr, refreshHeaderView, mRv, manager, this);

        EventTracker.track(getActivity(), "SendOrder_OrderList_Display");
    }

    @Override
    protected void loadData() {
        // A roomId argument is required, as in the send form.
        String roomId = getArguments().getString("roomId");
        sendOrdersPresenter.setRoomId(roomId);


        ordersAdapter = new SendOrdersAdapter(getActivity(), orders);
        ordersAdapter.setListener(this);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(AppApplication.appContext);
        ordersAdapter.setLoadMoreView(loadMoreFooterView);
        ordersAdapter.setOnLoadMoreListener(this);
        mRv.setAdapter(ordersAdapter);
        // The adapter is set before the first refresh starts, so onOrdersLoaded has somewhere to
        // put the data.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is bound, hence the null check on mPtr.
        // The list refreshes again each time the page becomes visible.
        if (isVisibleToUser && mPtr != null) {
            mPtr.autoRefresh();
        }
    }

    @Override
    public void onRefreshRequested() {
        sendOrdersPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested(RecyclerView rv) {
        sendOrdersPresenter.loadMore();
    }


    @Override
    public void finishRefresh() {
        mPtr.refreshComplete();
        ordersAdapter.onRefreshComplete();
    }

    @Override
    public void finishLoadMore() {
        ordersAdapter.loadMoreComplete();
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
    public void showEmptyView() {
        // The empty state reuses the network-error layout with its own image and text, and hides
        // the pull layout entirely; showListView undoes both.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_chat_room_send_orders);
        mTvEmptyText.setText("作为聊天室的主人，怎么能没有派过单呢～");
        mTvEmptyText.setTextColor(getActivity().getResources().getColor(R.color.white));
        mPtr.setVisibility(View.GONE);
    }

    /**
     * Called from onOrdersLoaded after a refresh that returned orders.
     */
    public void showListView() {
        mLayoutNetworkError.setVisibility(View.GONE);
        mPtr.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onOrdersLoaded(RespSendOrdersList sendOrdersList, boolean isRefresh) {
        // A refresh replaces the adapter data and picks between the list and the empty view. A
        // load-more appends and leaves visibility alone, so an empty later page never shows the
        // empty state.
        if (isRefresh) {
            ordersAdapter.setData(sendOrdersList.chatRoomOrderList);
            finishRefresh();
            if (CollectionUtils.isEmpty(sendOrdersList.chatRoomOrderList)) {
                showEmptyView();
            } else {
                showListView();
            }
        } else {
            ordersAdapter.addData(sendOrdersList.chatRoomOrderList);
            finishLoadMore();
        }

        // A page shorter than rows ends paging. With rows 10, a page of 7 calls loadMoreEnd, while
        // a page of exactly 10 keeps load-more open, so one more request may return an empty page.
        if (sendOrdersList.chatRoomOrderList.size() < sendOrdersList.rows) {
            ordersAdapter.loadMoreEnd();
        } else {
            ordersAdapter.onRefreshComplete();
        }

        ordersAdapter.notifyDataChanged();
    }

    @Override
    public void updateOrderState(int position, String orderId, String orderState) {
        RespSendOrdersList.ChatRoomOrderListEntity order = ordersAdapter.getItem(position);
        // The state is applied only if the item at that position still has the same orderId, so a
        // reply that lands after the list changed does not touch a different order.
        if (order != null && TextUtils.equals(order.orderId, orderId)) {
            order.orderState = orderState;
            ordersAdapter.notifyItemUpdated(position);
        }
    }

    @Override
    public void onStop(int position, RespSendOrdersList.ChatRoomOrderListEntity data) {
        // Asks the presenter for state code "3"; onComplete below sends "2". The position travels
        // with the request so that updateOrderState can find the item again.
        sendOrdersPresenter.updateOrderState(position, data.orderId, "3");
    }

    @Override
    public void onComplete(int position, RespSendOrdersList.ChatRoomOrderListEntity data) {
        sendOrdersPresenter.updateOrderState(position, data.orderId, "2");
    }
}
