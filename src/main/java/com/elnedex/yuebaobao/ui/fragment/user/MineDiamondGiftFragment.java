/*
 * Shows a paged list of diamond gifts in a pull-to-refresh RecyclerView and opens the profile
 * named by a tapped row's toUserId. DiamondGiftPresenter does the fetching: onRefresh and
 * onLoadMore ask it for the first or next page, and it answers through onDataLoaded,
 * showNetworkError, stopRefreshing and loadMoreFailed. initView creates the presenter with gift
 * type 0 before initData installs the adapter and starts the first refresh. Gift-type events from
 * EventBus switch the presenter's type and reload the list.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventGiftType;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.presenter.DiamondGiftPresenter;
import com.elnedex.yuebaobao.presenter.contract.DiamondGiftView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineRedGiftListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineDiamondGiftFragment extends BaseFragment2 implements DiamondGiftView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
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
    private LinearLayoutManager layoutManager;
    private DiamondGiftPresenter presenter;
    private List<RespDiamondGiftList.DiamondGiftListBean> giftItems = new ArrayList<>();
    private MineRedGiftListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; EventBus rejects a second
        // registration of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        //初始化presenter
        presenter = new DiamondGiftPresenter();
        presenter.attachView(this);
        // Type 0 is the starting filter; onEventMainThread replaces it when a matching event
        // arrives.
        presenter.setGiftType(0);
        //绑定下拉刷新
        PtrHelper.init(mPtr, new RefreshHeaderView(getActivity()), mRv, layoutManager, this);
        // Adds a bottom gap of the divider_height dimension under list rows to act as the divider.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                    outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //设置适配器
        adapter = new MineRedGiftListAdapter(getActivity(), giftItems);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RespDiamondGiftList.DiamondGiftListBean>() {
            @Override
            public void onItemClick(View view, int position, RespDiamondGiftList.DiamondGiftListBean bean, int viewType) {

                Navigator.openUserProfile(getActivity(), bean.toUserId);

            }
        });

        // Runs after setAdapter because the first answer lands in onDataLoaded, which writes into
        // adapter.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // an answer that comes after the views are gone is dropped
        presenter.detachView();
        ButterKnife.unbind(this);
        // Pairs with the register call in createView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void stopRefreshing() {
        // Ends the refresh animation and re-arms load-more; showNetworkError reuses it so a failed
        // first load does not leave the header spinning.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        // onDataLoaded also calls this after a page is appended, so it ends the footer's loading
        // state whether or not the load failed.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The error page appears only while giftItems is empty; with rows already listed, a failed
        // request changes nothing on screen.
        if (CollectionUtils.isEmpty(giftItems)) {
            stopRefreshing();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }

    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the network-error layout as the empty state, swapping in the empty-gift image and
     * text.
     */
    private void showEmptyView() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("你还没有收到礼物哦～");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_score_gift);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespDiamondGiftList data, boolean isRefresh) {
        // A refresh replaces the whole list and clears any error page; any other answer is a
        // further page appended to the end.
        if (isRefresh) {

            hideNetworkError();
            adapter.setData(data.diamondGiftList);
            stopRefreshing();
            // An empty first page shows the empty state over the now cleared list.
            if (CollectionUtils.isEmpty(data.diamondGiftList)) {
                showEmptyView();
            }
        } else {

            adapter.addData(data.diamondGiftList);
            loadMoreFailed();
        }

        // A page shorter than data.rows is taken as the last one: with rows 20, a page of 7
        // disables load-more, while a full page of 20 keeps it on.
        if (data.diamondGiftList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Subscribe
    public void onEventMainThread(EventGiftType event) {
        // Only events with type 0 belong to this list; the gift type they carry becomes the
        // presenter's filter and the list reloads from the top.
        if (event != null && event.type == 0) {
            presenter.setGiftType(event.giftType);
            mPtr.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }
}
