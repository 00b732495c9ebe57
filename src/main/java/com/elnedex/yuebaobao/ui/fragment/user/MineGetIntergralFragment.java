/*
 * Lists the user's score income records in a pull-to-refresh RecyclerView with paged loading.
 * GetIntegralPresenter does the fetching: onRefresh and onLoadMore ask it for the first or next
 * page, and it answers through onDataLoaded, showNetworkError, stopRefreshing and loadMoreFailed.
 * One layout block serves as both network-error page and empty state, switched by image, text and
 * button visibility. initView creates the presenter before initData installs the adapter and
 * starts the first refresh.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.presenter.GetIntegralPresenter;
import com.elnedex.yuebaobao.presenter.contract.GetIntegralView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.GetIntergralAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MineGetIntergralFragment extends BaseFragment2 implements GetIntegralView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
    private GetIntegralPresenter presenter;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    private GetIntergralAdapter adapter;
    private List<RespScoreIncomeList.ScoreIncomeListBean> scoreItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        // This fragment subscribes to no EventBus events, so its list only reloads through a pull,
        // the retry button or load-more.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        //初始化下拉刷新header
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new GetIntegralPresenter();
        presenter.attachView(this);
        //绑定下拉刷新
        PtrHelper.init(mPtr, refreshHeaderView,mRv, layoutManager, this);
        // The retry button hides the error page first so the list area shows while the refresh
        // runs.
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNetworkError();
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        //初始化数据
        adapter = new GetIntergralAdapter(getActivity(), scoreItems);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // Placed after setAdapter because the first answer lands in onDataLoaded, which writes
        // into adapter.
        mPtr.autoRefresh();
    }

    @Override
    public void stopRefreshing() {
        mPtr.refreshComplete();
        // Re-enables load-more after each refresh; onDataLoaded may switch it off again once it
        // has seen the page size.
        adapter.enableLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        // onDataLoaded also calls this after appending a page, so it ends the footer's loading
        // state whether or not the load failed.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        //网络加载错误
        //当列表为空时显示错误页面
        if (CollectionUtils.isEmpty(scoreItems)) {
            // Stops the spinner before the error page takes over the list area.
            stopRefreshing();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        //隐藏网络加载错误
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the error page, the empty state hides the retry button and makes the whole
     * pull-to-refresh area invisible.
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_score_default_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还没有获取积分记录哦~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespScoreIncomeList data, boolean isRefresh) {
        // A refresh replaces the list; anything else appends the next page.
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(data.scoreIncomeList);
            stopRefreshing();
            //如果返回的数据为空,且是刷新列表,那么显示列表空的状态
            if (CollectionUtils.isEmpty(data.scoreIncomeList)) {
                showEmptyView();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.scoreIncomeList);
            loadMoreFailed();
        }
        //判断加载更多视图
        if (data.scoreIncomeList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // an answer that comes after the views are gone is dropped
        presenter.detachView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
