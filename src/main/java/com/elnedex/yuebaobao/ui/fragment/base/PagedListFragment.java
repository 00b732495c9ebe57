/*
 * Drives a paged list through one adapter and the pull layout. showList wires the load-more footer
 * and listener and starts a refresh. This fragment is registered as both the refresh and the
 * load-more listener, and subclasses answer in onRefresh and onLoadMore by asking their presenter.
 * The answer comes back through showPage, stopRefreshing, loadMoreFailed or showNetworkError. The
 * error layout serves both the network error page, with its refresh button, and the empty page,
 * without it.
 */
package com.elnedex.yuebaobao.ui.fragment.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged record list on common_recycler_view: pull to refresh, load more at the end, the network
 * error page while nothing is shown and an empty page for an empty first page. The subclass makes
 * its presenter in initView before calling super, hands its adapter (over items) to showList and
 * each loaded page to showPage.
 */
public abstract class PagedListFragment<T> extends BaseFragment2 implements
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    protected RecyclerView mRv;
    protected PtrLayout mPtr;
    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;
    private Button mBtnNetworkRefresh;
    private RelativeLayout mLayoutNetworkError;

    /**
     * Set by showList; stopRefreshing, loadMoreFailed and showPage use it, so they must not be
     * called before showList.
     */
    private BaseRecyclerAdapter<T> adapter;
    /**
     * Handed by subclasses to their adapter's constructor; showNetworkError reads it to decide
     * whether anything is on screen.
     */
    protected final List<T> items = new ArrayList<>();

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
                // Retries with the same refresh as a pull, through the pull layout.
                mPtr.autoRefresh();
            }
        });
        return view;
    }

    @Override
    protected void initView(View view) {
        // Registers this fragment as the refresh listener, with a vertical LinearLayoutManager for
        // the list.
        PtrHelper.init(mPtr, new RefreshHeaderView(getActivity()), mRv, new LinearLayoutManager(getActivity()), this);
    }

    /** Puts the adapter on the list and loads the first page. */
    protected void showList(BaseRecyclerAdapter<T> listAdapter) {
        adapter = listAdapter;
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mPtr.autoRefresh();
    }

    public void stopRefreshing() {
        mPtr.refreshComplete();
        // Load more is re-enabled after every refresh; showPage turns it off again when the page
        // came back short.
        adapter.enableLoadMore();
    }

    public void loadMoreFailed() {
        adapter.loadMoreComplete();
    }

    public void showNetworkError() {
        // With rows already on screen, a failure leaves them as they are; only an empty list swaps
        // in the error page.
        if (CollectionUtils.isEmpty(items)) {
            stopRefreshing();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public Context getHostContext() {
        return getActivity();
    }

    /** A loaded page of at most rows records; an empty first page shows emptyImage and emptyText. */
    protected void showPage(List<T> page, int rows, boolean isRefresh, int emptyImage, String emptyText) {
        if (isRefresh) {
            mLayoutNetworkError.setVisibility(View.GONE);
            adapter.setData(page);
            stopRefreshing();
            if (CollectionUtils.isEmpty(page)) {
                mIvEmptyImage.setImageResource(emptyImage);
                mLayoutNetworkError.setVisibility(View.VISIBLE);
                mBtnNetworkRefresh.setVisibility(View.GONE);
                mTvEmptyText.setText(emptyText);
            }
        } else {
            adapter.addData(page);
            // Ends the adapter's load-more state after the page is appended.
            loadMoreFailed();
        }
        // A page shorter than rows marks the last page: with rows 20, a page of 13 disables load
        // more and a page of 20 keeps it on.
        if (page.size() < rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.updateLoadMoreView();
    }
}
