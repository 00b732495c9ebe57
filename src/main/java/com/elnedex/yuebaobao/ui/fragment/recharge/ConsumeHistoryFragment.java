/*
 * Shows spending records as a PagedListFragment backed by ConsumeHistoryPresenter. loadData reads
 * the from argument and uses it to pick the presenter's from, the adapter's type and the starting
 * filter; showList then starts the first refresh. Each refresh sends the current filter, and an
 * EventConsume replaces the filter and refreshes. The event bus registration made in createView is
 * undone in onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventConsume;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.presenter.ConsumeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.ConsumeHistoryView;
import com.elnedex.yuebaobao.ui.adapter.ConsumeHistoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.PagedListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消费记录: the money spending records, or the diamond ones when the "from" argument is 1. The
 * filter arrives as EventConsume.
 */
public class ConsumeHistoryFragment extends PagedListFragment<RespConsumeHistory.CostListBean>
        implements ConsumeHistoryView {

    private ConsumeHistoryPresenter presenter;
    private int type;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = super.createView(inflater);
        // Registered once the view exists and unregistered in onDestroyView, so events arrive only
        // while there is a list to refresh.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new ConsumeHistoryPresenter();
        presenter.attachView(this);
        super.initView(view);
    }

    @Override
    protected void loadData() {
        int from = getArguments() == null ? 0 : getArguments().getInt("from");
        // A from of 1 starts with filter 10 and adapter type 1; any other value, or no arguments
        // at all, starts with filter 0 and type 0.
        type = from == 1 ? 10 : 0;
        presenter.setFrom(from);
        ConsumeHistoryAdapter adapter = new ConsumeHistoryAdapter(getActivity(), items);
        adapter.setType(from == 1 ? 1 : 0);
        showList(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        // The filter goes to the presenter on every refresh, so a filter set by EventConsume holds
        // for later pulls too.
        presenter.setFilter(type);
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void stopRefresh() {
        stopRefreshing();
    }

    @Override
    public void stopLoadMore() {
        loadMoreFailed();
    }

    @Override
    public void onHistoryLoaded(RespConsumeHistory response, boolean isRefresh) {
        showPage(response.costList, response.rows, isRefresh, R.mipmap.ic_recharge_empty, "还木有消费明细喔~");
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
