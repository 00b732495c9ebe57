/*
 * Shows the user's contribution list in a pull-to-refresh list. Setup runs in the same order as
 * the charm fragment: initView attaches a MineContributePresenter, and initData builds a
 * ContributeAdapter and starts a refresh. This fragment also registers itself as the adapter's
 * load-more listener, so a load-more request goes to presenter.loadMore. Answers come back through
 * onIncomeLoaded, where a refresh replaces the rows and a load-more appends them. The empty state
 * and the network-error state share one panel, and a tapped row is looked up in the adapter by its
 * position.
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
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.presenter.MineContributePresenter;
import com.elnedex.yuebaobao.presenter.contract.MineContributeView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ContributeAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贡献榜
 */
public class MineContributeFragment extends BaseFragment2 implements MineContributeView, ContributeAdapter.OnItemClickListener, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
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

    private MineContributePresenter presenter;
    private LinearLayoutManager layoutManager;
    private ContributeAdapter adapter;

    private List<RespInComeList.IncomeListBean> dataList = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View contentView) {
        //下拉刷新
        layoutManager = new LinearLayoutManager(getActivity());
        RefreshHeaderView header = new RefreshHeaderView(getActivity());
        PtrHelper.init(mPtr, header, mRv, layoutManager, this);

        presenter = new MineContributePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        adapter = new ContributeAdapter(getActivity(), dataList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        // This registration is what routes load-more requests to onLoadMore and from there to
        // presenter.loadMore.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // an answer that comes after the views are gone is dropped
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        adapter.disableLoadMore();
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The panel appears only when no rows are shown, so rows that are already loaded survive a
        // failed request.
        if (CollectionUtils.isEmpty(dataList)) {
            stopRefresh();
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
     * Uses the contribution icon and text in the shared panel; it does not stop the refresh itself
     * because onIncomeLoaded has already called stopRefresh just before.
     */
    private void showEmptyState() {
        if (CollectionUtils.isEmpty(dataList)) {
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_contribute);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.controbute_empty);
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onIncomeLoaded(RespInComeList list, boolean isRefresh) {
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(list.incomeList);
            // stopRefresh also turns load-more off; the size check below switches it back on when
            // needed.
            stopRefresh();
            if (CollectionUtils.isEmpty(list.incomeList)) {
                showEmptyState();
            }
        } else {
            adapter.addData(list.incomeList);
            finishLoadMore();
        }
        //判断是否可以加载更多
        if (list.incomeList.size() < list.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        //刷新界面
        adapter.notifyDataChanged();
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // Asks the presenter for the next page; onIncomeLoaded handles an answer with isRefresh
        // false by appending it.
        presenter.loadMore();
    }

    @Override
    public void loadData() {
        // The refresh path used by the pull-down gesture and autoRefresh goes through here to the
        // presenter.
        presenter.loadData();
    }

    //进入用户详情
    @Override
    public void onItemClick(int position) {
        // The row is read back from the adapter by position rather than from dataList.
        RespInComeList.IncomeListBean listBean = adapter.getItem(position);
        Navigator.navigateToUserDetail(getActivity(), listBean.userId);
    }
}
