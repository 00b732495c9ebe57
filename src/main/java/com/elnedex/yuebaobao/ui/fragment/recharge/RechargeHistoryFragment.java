/*
 * Shows a paged, pull-to-refresh list of recharge records that RechargeHistoryPresenter fills.
 * createView binds the views and registers with EventBus, initView attaches the presenter and sets
 * up the pull-to-refresh layout with this fragment as its refresh listener, and loadData builds
 * the adapter and starts the first refresh. The presenter replies through onHistoryLoaded, which
 * replaces or appends the data and decides whether more pages can load, or through
 * showNetworkError. An EventRecharge changes the record type and refreshes again, and
 * onDestroyView releases the views and the EventBus registration.
 */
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventRecharge;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.presenter.RechargeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.RechargeHistoryView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.RechargeHistoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeHistoryFragment extends BaseFragment implements RechargeHistoryView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView         mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView          mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button            mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout    mLayoutNetworkError;
    private LinearLayoutManager          layoutManager;
    private RechargeHistoryAdapter       adapter;
    private RechargeHistoryPresenter     presenter;
    /**
     * Record type sent to the presenter as a string on every refresh: 0 by default, 10 when the
     * from argument is 1, and after that whatever type the last EventRecharge carried.
     */
    private int                          type         = 0;
    private List<RespRechargeHistory.RechargeListBean> rechargeList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, rootView);
        //注册EventBus
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        RefreshHeaderView headerView = new RefreshHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new RechargeHistoryPresenter();
        presenter.attachView(this);
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void loadData() {
        // A missing from argument reads as 0 and leaves type at 0; from 1 gives type 10, so
        // onRefresh then asks the presenter for type "10".
        int from = getArguments().getInt("from");
        if (from == 1) {
            type = 10;
        }
        presenter.setFrom(from);
        adapter = new RechargeHistoryAdapter(getActivity(),rechargeList);
        adapter.setHistoryType(from);
        // 设置加载更多view
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // Starts the first load through the pull-to-refresh layout only after the adapter is
        // attached, so the results have somewhere to go.
        mPtr.autoRefresh();
    }



    @OnClick({ R.id.btn_network_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_network_refresh:
                mPtr.autoRefresh();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        // Load-more is switched back on after every refresh, and onHistoryLoaded may switch it off
        // again right afterwards.
        adapter.enableLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The error page appears only when there is nothing to show; if records are already
        // listed, a failed load leaves them on screen.
        if (CollectionUtils.isEmpty(rechargeList)) {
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

    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有充值明细喔~");
        // The list is made invisible, not gone, so it keeps its space; onEventMainThread makes it
        // visible again before the next refresh.
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public Context getContext2() {
        return getActivity();
    }

    @Override
    public void onHistoryLoaded(RespRechargeHistory response, boolean isRefresh) {
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(response.rechargeList);
            stopRefresh();
            if(CollectionUtils.isEmpty(response.rechargeList)){
                showEmptyView();
            }
        } else {
            adapter.addData(response.rechargeList);
            stopLoadMore();
        }

        // 判断是否可以加载更多
        if (CollectionUtils.isEmpty(response.rechargeList) || response.rechargeList.size() < response.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        // Redraws the footer so it matches the load-more state set just above.
        adapter.notifyFooterChanged();
    }


    @Override
    public void onRefresh() {
        presenter.setType("" + type);
        presenter.refresh();
    }

    @Override
    public void loadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Subscribe
    public void onEventMainThread(EventRecharge event) {
        // Takes the event's type, undoes the hiding done by showEmptyView, and refreshes so
        // onRefresh sends the new type.
        type = event.type;
        mPtr.setVisibility(View.VISIBLE);
        mPtr.autoRefresh();
    }

}
