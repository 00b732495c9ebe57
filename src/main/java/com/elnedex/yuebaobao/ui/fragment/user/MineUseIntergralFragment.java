/*
 * Lists score spending records as a PagedListFragment backed by UseIntegralPresenter. initView
 * creates and attaches the presenter before the base wires the pull layout. initData hands the
 * adapter to showList, which starts the first refresh, and onDestroyView detaches the presenter.
 * The list has no filter and takes no events.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.presenter.UseIntegralPresenter;
import com.elnedex.yuebaobao.presenter.contract.UseIntegralView;
import com.elnedex.yuebaobao.ui.adapter.UseIntergralAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.PagedListFragment;

/**
 * 积分支出记录, the second page of the score records.
 */
public class MineUseIntergralFragment extends PagedListFragment<RespScoreCostList.ScoreCostListBean>
        implements UseIntegralView {

    private UseIntegralPresenter presenter;

    @Override
    protected void initView(View view) {
        presenter = new UseIntegralPresenter();
        presenter.attachView(this);
        super.initView(view);
    }

    @Override
    protected void initData() {
        showList(new UseIntergralAdapter(getActivity(), items));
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
    public void onDataLoaded(RespScoreCostList data, boolean isRefresh) {
        // An empty first page shows ic_score_default_empty with its message; a page shorter than
        // rows ends load more.
        showPage(data.scoreCostList, data.rows, isRefresh, R.mipmap.ic_score_default_empty, "还没有使用积分记录哦~");
    }
}
