/*
 * Lists the user's contribution records in a pull-to-refresh RecyclerView and opens the profile of
 * a tapped row's userId. GiftContributePresenter is attached and initialised in initView; a pull
 * or the retry button leads to onRefresh, which asks it for the first page, and it answers through
 * onDataLoaded, showNetworkError, stopRefreshing and loadMoreFailed. The fragment is its own item
 * click listener. One layout block doubles as the network-error page and the empty state.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.presenter.GiftContributePresenter;
import com.elnedex.yuebaobao.presenter.contract.GiftContributeView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineGiftContributeAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贡献记录
 */
public class MineGiftContributeFragment extends BaseFragment2 implements GiftContributeView, BaseRecyclerAdapter.OnItemClickListener<RespIncomeDiamondList.IncomeListBean>, PtrHelper.PtrRefreshListener {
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
    private GiftContributePresenter presenter;
    private LinearLayoutManager layoutManager;
    private MineGiftContributeAdapter adapter;
    private List<RespIncomeDiamondList.IncomeListBean> incomeItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        //绑定下拉刷新
        PtrHelper.init(mPtr, new RefreshHeaderView(getActivity()), mRv, layoutManager, this);
        //初始化presenter
        presenter = new GiftContributePresenter();
        presenter.attachView(this);
        // init is called once the view is attached and before initData triggers the first refresh.
        presenter.init();
    }

    @Override
    protected void initData() {
        //初始化数据
        adapter = new MineGiftContributeAdapter(getActivity(), incomeItems);
        //绑定上拉加载
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreFooterView);
        mRv.setAdapter(adapter);
        // This fragment is the click listener, so taps arrive in onItemClick at the bottom of the
        // class.
        adapter.setOnItemClickListener(this);

        // Runs after setAdapter because onDataLoaded writes into adapter.
        mPtr.autoRefresh();
        // The retry button only restarts the refresh; the error page stays until onDataLoaded
        // hides it on success.
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtr.autoRefresh();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // an answer that comes after the views are gone is dropped
        presenter.detachView();
        ButterKnife.unbind(this);

    }
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void stopRefreshing() {
        // Stops the header with stopRefresh, then re-enables load-more for the next page.
        mPtr.stopRefresh();
        adapter.enableLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        // Also called by onDataLoaded after a page is appended, ending the footer's loading state
        // either way.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        //网络加载错误
        //当列表为空时显示错误页面
        if (CollectionUtils.isEmpty(incomeItems)) {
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

    private void showEmptyView() {
        if (CollectionUtils.isEmpty(incomeItems)) {
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_contribute);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.controbute_empty);
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespIncomeDiamondList data, boolean isRefresh) {
        // A refresh replaces the list and clears the error page; anything else appends a page.
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(data.incomeList);
            stopRefreshing();
            //如果返回的数据为空,且是刷新列表,那么显示列表空的状态
            if (CollectionUtils.isEmpty(data.incomeList)) {
                showEmptyView();
            }
        } else {
            adapter.addData(data.incomeList);
            loadMoreFailed();
        }
        //判断加载更多视图
        if (data.incomeList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }

    @Override
    public void onItemClick(View view, int position, RespIncomeDiamondList.IncomeListBean bean, int viewType) {
        // bean.userId of the tapped row picks which profile opens.
        Navigator.openUserProfile(getActivity(), bean.userId);
    }
}
