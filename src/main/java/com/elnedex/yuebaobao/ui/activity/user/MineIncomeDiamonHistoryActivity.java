/*
 * Shows a paged, pull-to-refresh list of diamond income records, with a filter menu, an empty view
 * and a network-error view. initView binds the views, wires the title bar and attaches an
 * IncomeHistoryPresenter; initData builds the adapter and triggers a refresh. loadData hands the
 * chosen income type to the presenter and asks for a first page. The presenter answers through
 * showData, showLoadError, stopRefresh and stopLoadMore, and onLoadMore asks it for the next page.
 * pageType is the state the filter menu and loadData share.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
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
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.presenter.IncomeHistoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.InComeDiamonHistoryAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 钻石收益历史
 */
public class MineIncomeDiamonHistoryActivity extends BaseActivity implements IncomeHistoryView2, BaseRecyclerAdapter.OnLoadMoreListener,PtrHelper.PtrRefreshListener {
    private LinearLayoutManager layoutManager;
    private IncomeHistoryPresenter presenter;
    private List<RespIncomeDiamondHistory.IncomeListBean> incomeList = new ArrayList<>();
    /**
     * Income type sent to the presenter on each loadData; it stays 0 until the filter menu picks
     * another value.
     */
    private int pageType = 0;
    private InComeDiamonHistoryAdapter adapter;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_income_diamon_history);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                showFilterMenu();
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });

        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
        layoutManager = new LinearLayoutManager(this);
        presenter = new IncomeHistoryPresenter();
        presenter.attachView(this);
        // Links the pull-to-refresh layout, header, list and layout manager, and passes this
        // activity as the PtrRefreshListener.
        PtrHelper.setup(mPtr, refreshHeaderView, mRv, layoutManager, this);
    }


    /**
     * 显示过滤菜单
     */
    private void showFilterMenu() {
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(mContext, R.array.menu_income_dianmon);
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer data) {
                // Maps the menu index to pageType: 0 to 15, 1 to 14, 2 to 12 and 3 to 0, and each
                // choice reloads from the first page. Any other index changes nothing.
                switch (data) {
                    case 0:
                        pageType = 15;
                        loadData();
                        break;
                    case 1:
                        pageType = 14;
                        loadData();
                        break;
                    case 2:
                        pageType = 12;
                        loadData();
                        break;
                    case 3:
                        pageType = 0;
                        loadData();
                        break;
                }
            }
        });
        popWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Stored in the inherited mPopupWindow field.
        mPopupWindow = popWindow;

    }


    @Override
    protected void initData() {
        // Needs mRv from initView's binding, so initView must run first. The adapter is built over
        // incomeList, and this activity is its OnLoadMoreListener.
        adapter = new InComeDiamonHistoryAdapter(mContext, incomeList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(MineIncomeDiamonHistoryActivity.this);
        mRv.setAdapter(adapter);
        // Starts a refresh as soon as the list is ready, using the same call as the error screen's
        // refresh button.
        mPtr.autoRefresh();
    }


    @OnClick({
            R.id.btn_network_refresh,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh://刷新
                mPtr.autoRefresh();
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData() {
        // Set before refresh so the first page is requested with the current filter.
        presenter.setIncomeType(pageType);//收入类型
        presenter.refresh();
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        // Ends the pull and also resets the footer's load-more state, so a new first page starts
        // from a fresh load-more state.
        adapter.resetLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadError() {
        // The error layout appears only while incomeList is empty. If rows are already listed, a
        // failure leaves them in place, and stopRefresh runs only inside this branch.
        if (CollectionUtils.isEmpty(incomeList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    /*
  隐藏加载失败
   */
    public void hideNetworkError() {
        // Changes visibility only when the error layout is showing, so calling it when the layout
        // is already gone does nothing.
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        // Reuses the network-error layout as the empty view, with its own image and text and the
        // refresh button hidden.
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有收入明细喔~");
    }

    /**
     * 隐藏加载失败布局
     */
    private void hideErrorLayout() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public void showData(RespIncomeDiamondHistory respData, boolean refresh) {
        // refresh is true for a first page: its rows replace the adapter's data, and the empty
        // view shows when there are none. Otherwise the rows are appended and the load-more footer
        // is ended.
        if (refresh) {
            hideNetworkError();
            adapter.setData(respData.incomeList);
            stopRefresh();
            if (CollectionUtils.isEmpty(respData.incomeList)) {//第一页 并且返回的为空
                showEmptyView();
            } else {
                hideErrorLayout();
            }
        } else {
            adapter.addData(respData.incomeList);
            stopLoadMore();
        }

        // A page shorter than rows marks the end of the data. With rows 20, a page of 7 calls
        // setLoadMoreEnd, while a page of 20 resets load-more so another page can be requested.
        if (respData.incomeList.size() < respData.rows) {
            adapter.setLoadMoreEnd();
        } else {
            adapter.resetLoadMore();
        }
        // Notifies the list once, after both the data and the load-more state are updated.
        adapter.notifyDataChanged();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        // ButterKnife.unbind nulls the bound views; the presenter is detached first, so no later
        // stopRefresh, showData or showLoadError reaches them.
        ButterKnife.unbind(this);
    }

}
