package com.elnedex.yuebaobao.ui.fragment.recharge;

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
import com.elnedex.yuebaobao.eventbus.EventConsume;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.presenter.ConsumeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.ConsumeHistoryView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ConsumeHistoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录: the money spending records, or the diamond ones when the "from" argument is 1. The
 * filter arrives as EventConsume.
 */
public class ConsumeHistoryFragment extends BaseFragment implements ConsumeHistoryView,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    private RecyclerView mRv;
    private PtrLayout mPtr;
    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;
    private Button mBtnNetworkRefresh;
    private RelativeLayout mLayoutNetworkError;

    private ConsumeHistoryAdapter adapter;
    private ConsumeHistoryPresenter presenter;
    private final List<RespConsumeHistory.CostListBean> costList = new ArrayList<>();
    private int type;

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
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new ConsumeHistoryPresenter();
        presenter.attachView(this);
        PtrHelper.setup(mPtr, new RefreshHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
    }

    @Override
    protected void loadData() {
        int from = getArguments() == null ? 0 : getArguments().getInt("from");
        type = from == 1 ? 10 : 0;
        presenter.setFrom(from);
        adapter = new ConsumeHistoryAdapter(getActivity(), costList);
        adapter.setType(from == 1 ? 1 : 0);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        presenter.setFilter(type);
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        if (CollectionUtils.isEmpty(costList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    @Override
    public void onHistoryLoaded(RespConsumeHistory response, boolean isRefresh) {
        if (isRefresh) {
            mLayoutNetworkError.setVisibility(View.GONE);
            adapter.setData(response.costList);
            stopRefresh();
            if (CollectionUtils.isEmpty(response.costList)) {
                mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
                mLayoutNetworkError.setVisibility(View.VISIBLE);
                mBtnNetworkRefresh.setVisibility(View.GONE);
                mTvEmptyText.setText("还木有消费明细喔~");
            }
        } else {
            adapter.addData(response.costList);
            stopLoadMore();
        }
        if (response.costList.size() < response.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Subscribe
    public void onEventMainThread(EventConsume event) {
        type = event.type;
        mPtr.autoRefresh();
    }
}
