/*
 * Shows the user's charm ranking in a pull-to-refresh list. initView sets up the refresh layout
 * and attaches a MineCharmPresenter, and initData builds the adapter and starts a refresh; the
 * presenter then answers through the MineCharmView methods. A refresh result replaces the rows and
 * may bring up an empty or network-error panel, while any other result appends rows. Tapping a row
 * opens that user's detail page. The presenter stays attached from initView until onDestroyView.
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
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.presenter.MineCharmPresenter;
import com.elnedex.yuebaobao.presenter.contract.MineCharmView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineCharmAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的魅力排行榜
 */
public class MineCharmFragment extends BaseFragment2 implements MineCharmView, BaseRecyclerAdapter.OnItemClickListener<RespCharmRank.MyCharmRankListBean>, PtrHelper.PtrRefreshListener {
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

    private List<RespCharmRank.MyCharmRankListBean> dataList = new ArrayList<>();
    private MineCharmPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MineCharmAdapter adapter;


    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent, then ButterKnife fills the @Bind fields from this view, so
        // those fields are usable only between here and the unbind in onDestroyView.
        View view = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View contentView) {
        //下拉刷新
        layoutManager = new LinearLayoutManager(getActivity());
        RefreshHeaderView header = new RefreshHeaderView(getActivity());
        // This fragment is passed as the PtrRefreshListener, and its loadData override asks the
        // presenter for a fresh page.
        PtrHelper.init(mPtr, header, mRv, layoutManager, this);

        presenter = new MineCharmPresenter();
        // Attached here in initView, ahead of the autoRefresh that initData starts.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        // The adapter only exists once initData has run, so stopRefresh, finishLoadMore and
        // onRankLoaded all depend on that order.
        adapter = new MineCharmAdapter(getActivity(), dataList);
        adapter.setOnItemClickListener(this);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        mRv.setAdapter(adapter);
        // Starts the first load the same way a pull-down gesture would.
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
    public void loadData() {
        presenter.loadData();
    }

    @Override
    public void stopRefresh() {
        // Besides ending the pull-down animation, this turns off the load-more footer;
        // onRankLoaded calls it first and then decides again whether load-more should be on.
        mPtr.refreshComplete();
        adapter.disableLoadMore();
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The error panel is used only when the list holds no rows, so a failed refresh over
        // existing data leaves those rows on screen.
        if (CollectionUtils.isEmpty(dataList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button calls the presenter directly, without the pull-down
                    // animation.
                    presenter.loadData();
                }
            });
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the network-error panel and image with a no-data text; its button retries through
     * autoRefresh, which does show the pull-down animation.
     */
    private void showEmptyState() {
        if (CollectionUtils.isEmpty(dataList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mTvEmptyText.setText("暂无魅力数据");
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtr.autoRefresh();
                }
            });
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onRankLoaded(RespCharmRank rank, boolean isRefresh) {
        //添加数据
        if (isRefresh) {
            // Hides any earlier error or empty panel before the new rows are set.
            hideNetworkError();
            adapter.setData(rank.myCharmRankList);
            stopRefresh();
            if (CollectionUtils.isEmpty(rank.myCharmRankList)) {
                showEmptyState();
            }
        } else {
            adapter.addData(rank.myCharmRankList);
            finishLoadMore();
        }

        //判断是否可以加载更多
        if (rank.myCharmRankList.size() < rank.rows) {
            adapter.enableLoadMore();
        } else {
            adapter.disableLoadMore();
        }

        //刷新界面
        adapter.notifyDataChanged();
    }

    //进入用户详情
    @Override
    public void onItemClick(View view, int position, RespCharmRank.MyCharmRankListBean item, int viewType) {
        // The tapped item's userId is handed to Navigator to open the user detail screen.
        Navigator.navigateToUserDetail(getActivity(), item.userId);
    }
}
