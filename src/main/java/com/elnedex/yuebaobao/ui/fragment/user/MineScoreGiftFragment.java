/*
 * Lists score gift records as a PagedListFragment backed by ScoreGiftPresenter, starting with gift
 * type 0. Here showList runs from initData, and an item decoration supplies the gap between rows.
 * Gift-type changes arrive over the event bus, which is registered in createView and unregistered
 * in onDestroyView, and each change refreshes the list.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventGiftType;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.presenter.ScoreGiftPresenter;
import com.elnedex.yuebaobao.presenter.contract.ScoreGiftView;
import com.elnedex.yuebaobao.ui.adapter.MineScoreGiftListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.PagedListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 积分礼物记录, the second page of the gift records; the filter arrives as EventGiftType with type 1.
 */
public class MineScoreGiftFragment extends PagedListFragment<RespScorGiftList.ScoreGiftListBean>
        implements ScoreGiftView {

    private ScoreGiftPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = super.createView(inflater);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new ScoreGiftPresenter();
        presenter.attachView(this);
        presenter.setGiftType(0);
        super.initView(view);
        // Every row gets divider_height pixels of space below it.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after initView has wired the pull layout and made the presenter, so the refresh
        // that showList starts finds the presenter ready.
        showList(new MineScoreGiftListAdapter(getActivity(), items));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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
    public void onDataLoaded(RespScorGiftList data, boolean isRefresh) {
        showPage(data.scoreGiftList, data.rows, isRefresh, R.mipmap.icon_empty_score_gift, "还没有积分礼物哦～");
    }

    @Subscribe
    public void onEventMainThread(EventGiftType event) {
        // Only non-null events with type 1 act here; the gift type is set before the refresh, so
        // the new first page is loaded with it.
        if (event != null && event.type == 1) {
            presenter.setGiftType(event.giftType);
            mPtr.autoRefresh();
        }
    }
}
