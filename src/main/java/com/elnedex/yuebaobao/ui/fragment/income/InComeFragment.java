/*
 * Shows a paged list of income history with pull to refresh and load more. The fragment must run
 * its steps in order: createView binds the views and registers on the event bus, initView creates
 * the presenter and connects the pull-to-refresh layout to requestData, and loadData builds the
 * adapter and starts the first refresh. The presenter answers through showIncomeHistory for the
 * first page and later pages, or through showNetworkError. An EventInCome event changes the income
 * type and reloads the list. The empty state and the error state share one layout; only the error
 * state shows the retry button.
 */
package com.elnedex.yuebaobao.ui.fragment.income;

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
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView;
import com.elnedex.yuebaobao.presenter.InComePresenter;
import com.elnedex.yuebaobao.ui.adapter.InComeHistoryAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InComeFragment extends BaseFragment implements IncomeHistoryView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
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

    private InComeHistoryAdapter adapter;

    private InComePresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent to the presenter as a string, so 0 becomes "0"; onEventMainThread replaces it.
     */
    private int type = 0;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new InComePresenter();
        presenter.attachView(this);
        // Passing this as the listener routes every pull or beginRefresh call to requestData.
        PtrHelper.setup(mPtr, refreshHeaderView, mRv, layoutManager, this);
    }

    /**
     * The adapter is built around this list, and showNetworkError checks it to decide whether to
     * replace the screen with the error state.
     */
    private List<RespIncomeHistory.IncomeListBean> incomeList = new ArrayList<>();

    @Override
    protected void loadData() {
        adapter = new InComeHistoryAdapter(getActivity(), incomeList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);

        mRv.setAdapter(adapter);
        // The refresh starts only after the adapter is set, because finishRefresh and
        // showIncomeHistory both use adapter.
        mPtr.beginRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData() {
        // The type filter is set before the first page is requested, so a refresh always restarts
        // from page one with the current type.
        presenter.requestIncome(type + "");
        presenter.loadFirstPage();
    }

    @Override
    public void finishRefresh() {
        mPtr.refreshComplete();
        // Load more is turned back on after every refresh, including a failed one.
        adapter.enableLoadMore();
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The error state only appears when nothing is shown; if rows are already listed, a
        // failure leaves them as they are with no message.
        if (CollectionUtils.isEmpty(incomeList)) {
            finishRefresh();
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

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Reuses the error layout without the retry button and hides the list; within this class, only
     * onEventMainThread makes the list visible again.
     */
    private void showEmptyIncome() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有收入明细喔~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showIncomeHistory(RespIncomeHistory respIncomeHistory, boolean fistPage) {
        // A first page hides any error, replaces the list contents and ends the refresh spinner
        // before the empty check.
        if (fistPage) {
            hideNetworkError();
            adapter.setData(respIncomeHistory.incomeList);
            finishRefresh();
            if (CollectionUtils.isEmpty(respIncomeHistory.incomeList)) {
                showEmptyIncome();
            }
        } else {
            adapter.addData(respIncomeHistory.incomeList);
            finishLoadMore();
        }

        // A page shorter than rows means the end of the list. For example, with rows 20, a page of
        // 7 items shows no more data, while a page of 20 keeps load more enabled.
        if (respIncomeHistory.incomeList.size() < respIncomeHistory.rows) {
            adapter.showNoMoreData();
        } else {
            adapter.enableLoadMore();
        }

        adapter.notifyDataChanged();
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // The presenter keeps track of the page number; this only asks it for the next page.
        presenter.loadNextPage();
    }

    @OnClick({R.id.btn_network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                // Retrying runs the normal refresh path, so requestData and the first-page
                // handling run again.
                mPtr.beginRefresh();
                break;
        }
    }

    /**
     * No thread mode is set, so the event is handled on whichever thread posts it.
     */
    @Subscribe
    public void onEventMainThread(EventInCome eventInCome) {
        type = eventInCome.type;
        // Undoes the hidden list left by showEmptyIncome before reloading with the new type.
        mPtr.setVisibility(View.VISIBLE);
        mPtr.beginRefresh();
    }
}
