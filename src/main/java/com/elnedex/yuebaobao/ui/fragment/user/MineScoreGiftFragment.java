package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventGiftType;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.presenter.ScoreGiftPresenter;
import com.elnedex.yuebaobao.presenter.contract.ScoreGiftView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineScoreGiftListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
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
 * 积分礼物记录, the second page of the gift records; the filter arrives as EventGiftType with type 1.
 */
public class MineScoreGiftFragment extends BaseFragment2 implements ScoreGiftView,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    private RecyclerView mRv;
    private PtrLayout mPtr;
    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;
    private Button mBtnNetworkRefresh;
    private RelativeLayout mLayoutNetworkError;

    private ScoreGiftPresenter presenter;
    private MineScoreGiftListAdapter adapter;
    private final List<RespScorGiftList.ScoreGiftListBean> giftItems = new ArrayList<>();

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
        presenter = new ScoreGiftPresenter();
        presenter.attachView(this);
        presenter.setGiftType(0);
        PtrHelper.init(mPtr, new RefreshHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new MineScoreGiftListAdapter(getActivity(), giftItems);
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
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void stopRefreshing() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        if (CollectionUtils.isEmpty(giftItems)) {
            stopRefreshing();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespScorGiftList data, boolean isRefresh) {
        if (isRefresh) {
            mLayoutNetworkError.setVisibility(View.GONE);
            adapter.setData(data.scoreGiftList);
            stopRefreshing();
            if (CollectionUtils.isEmpty(data.scoreGiftList)) {
                mLayoutNetworkError.setVisibility(View.VISIBLE);
                mBtnNetworkRefresh.setVisibility(View.GONE);
                mTvEmptyText.setText("还没有积分礼物哦～");
                mIvEmptyImage.setImageResource(R.mipmap.icon_empty_score_gift);
            }
        } else {
            adapter.addData(data.scoreGiftList);
            loadMoreFailed();
        }
        if (data.scoreGiftList.size() < data.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }

    @Subscribe
    public void onEventMainThread(EventGiftType message) {
        if (message != null && message.type == 1) {
            presenter.setGiftType(message.giftType);
            mPtr.autoRefresh();
        }
    }
}
