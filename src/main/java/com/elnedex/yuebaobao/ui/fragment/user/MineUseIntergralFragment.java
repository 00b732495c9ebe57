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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.presenter.UseIntegralPresenter;
import com.elnedex.yuebaobao.presenter.contract.UseIntegralView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.UseIntergralAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分支出记录, the second page of the score records.
 */
public class MineUseIntergralFragment extends BaseFragment2 implements UseIntegralView,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    private RecyclerView mRv;
    private PtrLayout mPtr;
    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;
    private Button mBtnNetworkRefresh;
    private RelativeLayout mLayoutNetworkError;

    private UseIntegralPresenter presenter;
    private UseIntergralAdapter adapter;
    private final List<RespScoreCostList.ScoreCostListBean> costItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mPtr = (PtrLayout) view.findViewById(R.id.ptr);
        mIvEmptyImage = (ImageView) view.findViewById(R.id.iv_empty_image);
        mTvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        mBtnNetworkRefresh = (Button) view.findViewById(R.id.btn_network_refresh);
        mLayoutNetworkError = (RelativeLayout) view.findViewById(R.id.layout_network_error);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtr.autoRefresh();
            }
        });
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new UseIntegralPresenter();
        presenter.attachView(this);
        PtrHelper.init(mPtr, new RefreshHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
    }

    @Override
    protected void initData() {
        adapter = new UseIntergralAdapter(getActivity(), costItems);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void stopRefreshing() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        if (CollectionUtils.isEmpty(costItems)) {
            stopRefreshing();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespScoreCostList data, boolean isRefresh) {
        if (isRefresh) {
            mLayoutNetworkError.setVisibility(View.GONE);
            adapter.setData(data.scoreCostList);
            stopRefreshing();
            if (CollectionUtils.isEmpty(data.scoreCostList)) {
                mIvEmptyImage.setImageResource(R.mipmap.ic_score_default_empty);
                mLayoutNetworkError.setVisibility(View.VISIBLE);
                mBtnNetworkRefresh.setVisibility(View.GONE);
                mTvEmptyText.setText("还没有使用积分记录哦~");
            }
        } else {
            adapter.addData(data.scoreCostList);
            loadMoreFailed();
        }
        if (data.scoreCostList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }
}
