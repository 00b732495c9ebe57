/*
 * Shows a paged, pull-to-refresh list of withdraw records that a WithdrawHistoryPresenter loads,
 * filters by type through a bottom menu and opens details for some rows. Pulls go to
 * presenter.refresh() and footer scrolls to presenter.loadMore(). The presenter answers through
 * showHistory, stopRefresh, stopLoadMore and showNetworkError. The adapter is built over the
 * records list, and one shared layout serves both as the network-error view and as the empty view.
 * The views are bound in initViews before initData builds the adapter, and initData uses mRv and
 * mPtr.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.presenter.WithdrawHistoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.WithdrawHistoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.WithdrawHistoryAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity implements WithdrawHistoryView,
        BaseRecyclerAdapter.OnItemClickListener<RespWithdrawHistory.DrawcashListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrPullListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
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

    private WithdrawHistoryPresenter presenter;
    private WithdrawHistoryAdapter adapter;
    /**
     * Handed to the adapter at creation; showNetworkError checks this same list to decide whether
     * any rows are already on screen.
     */
    private List<RespWithdrawHistory.DrawcashListBean> records = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_withdraw_record);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Registers this activity as the pull listener, so each pull or autoRefresh ends in
        // onRefresh.
        PtrHelper.init(mPtr, refreshHeader, mRv, layoutManager, this);

        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Set for every item, including the first, so each row has a gap of
                // view_base_margin above it.
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.view_base_margin);
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View extraView) {
                showMenu();
            }

            @Override
            public void onBackClick(View backView) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {

        presenter = new WithdrawHistoryPresenter();
        // attachView comes before loadData so that the presenter can already report back to this
        // view.
        presenter.attachView(this);
        presenter.loadData();

        adapter = new WithdrawHistoryAdapter(context, records);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);

        // Triggers a refresh as the screen opens. Because this activity is the pull listener, it
        // runs through onRefresh into presenter.refresh().
        mPtr.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        // Also resets the load-more footer, so a footer stuck mid-load after a refresh can request
        // pages again.
        adapter.loadMoreComplete();
    }

    @Override
    public void stopLoadMore() {
        adapter.finishLoadMore();
    }

    @Override
    public void showNetworkError() {
        // The error layout only replaces the list when nothing has been loaded; with rows already
        // shown, a failed call leaves the list as it is.
        if (CollectionUtils.isEmpty(records)) {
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
     * Reuses the network-error layout with a different image and text, and hides its retry button
     * because retrying an empty history is pointless.
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有提现明细喔~");
    }

    private void hideErrorLayout() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void showHistory(RespWithdrawHistory history, boolean isRefresh) {
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(history.drawcashList);
            stopRefresh();
            if (CollectionUtils.isEmpty(history.drawcashList)) {
                showEmptyView();
            } else {
                hideErrorLayout();
            }
        } else {
            adapter.addData(history.drawcashList);
            stopLoadMore();
        }

        // 加载更多
        if (history.drawcashList.size() < history.rows) {
            // 没有更多了，显示加载完毕
            adapter.loadMoreEnd();
        } else {
            // 重置更多
            adapter.loadMoreComplete();
        }
        // A short page means the end: with rows 10, a page of 7 items gives 7 < 10 and calls
        // loadMoreEnd, while a full page of 10 calls loadMoreComplete so the footer can fetch
        // again. An empty refresh page with rows above 0 also ends loading.
        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int position, RespWithdrawHistory.DrawcashListBean drawcashListBean, int viewType) {
        // Rows of any other type ignore the click, so neither the navigation nor the tracking
        // event fires for them.
        if (drawcashListBean.type == 1 || drawcashListBean.type == 2 || drawcashListBean.type == 12) {
            Navigator.toWithdrawDetail(context, drawcashListBean);
            EventTracker.track(context, "Me_Income_CashRegister_Details");
        }
    }

    private void showMenu() {
        ItemMenuPopWindow pop = new ItemMenuPopWindow(context, R.array.menu_withdraw_record);
        // A zero alpha makes the popup's background drawable fully transparent.
        pop.getBackground().setAlpha(0);
        pop.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                // Maps menu positions 0 to 3 onto types 12, 2, 1 and 0. Any other position keeps
                // the current type but still refreshes.
                switch (position) {
                    case 0:
                        presenter.setDrawcashType(12);
                        break;
                    case 1:
                        presenter.setDrawcashType(2);
                        break;
                    case 2:
                        presenter.setDrawcashType(1);
                        break;
                    case 3:
                        presenter.setDrawcashType(0);
                        break;
                }
                // The list is only reloaded under the new filter by this refresh, which resets
                // paging through onRefresh.
                mPtr.autoRefresh();
            }
        });
        pop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Kept in the inherited popupWindow field so that the base activity can reach the open
        // popup.
        popupWindow = pop;
    }
}
