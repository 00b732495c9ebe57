/*
 * Shows the user's blacklist as a pull-to-refresh list with load-more paging, and lets a long
 * press remove one entry. Refresh gestures arrive in onPtrRefresh, which asks BlackListPresenter
 * for the first page; onPtrLoadMore asks it for the next page. The presenter reports back through
 * showBlackList, showNetworkError and onRemoveSuccess. A single overlay layout serves as both the
 * network error view and the empty list view; it is switched by its image, its text and whether
 * the refresh button is visible. A removal stores the chosen row in selectedBean, so the success
 * callback knows which row to drop.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.presenter.BlackListPresenter;
import com.elnedex.yuebaobao.presenter.contract.BlackListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.BlackListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.ListDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity
        implements BlackListView, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.layout_title)
    TitleView layoutTitle;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    /**
     * This is the backing list handed to the adapter in initData. The empty checks in
     * showNetworkError and onRemoveSuccess read this list, not the adapter.
     */
    private List<RespBlackList.BlackListBean> blackList = new ArrayList<RespBlackList.BlackListBean>();

    private LinearLayoutManager layoutManager;

    private BlackListAdapter adapter;

    private BlackListPresenter presenter;

    /**
     * Holds the row whose removal request is in flight. onRemoveSuccess removes whatever this
     * holds when the success arrives, so a second removal started before the first answers
     * replaces it.
     */
    private RespBlackList.BlackListBean selectedBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_black_list);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        RefreshHeaderView header = new RefreshHeaderView(this);

        layoutManager = new LinearLayoutManager(this);

        presenter = new BlackListPresenter();
        presenter.attachView(this);

        layoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }

            @Override
            public void onExtraClick(View v) {
            }
        });

        // Passes this activity as the PtrRefreshListener, whose onPtrRefresh and onPtrLoadMore
        // receive the gestures on mPtr.
        PtrHelper.init(mPtr, header, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // The adapter gets the same list object that the later empty checks read.
        adapter = new BlackListAdapter(this, blackList);

        LoadMoreFooterView footer = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(footer);
        adapter.setOnLoadMoreListener(this);

        adapter.setOnItemLongClickListener(this);

        mRv.setAdapter(adapter);

        // Starts a refresh as soon as the adapter is in place, so the first page loads without a
        // gesture.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_network_refresh:
                mPtr.autoRefresh();
                break;
        }
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();

        adapter.loadMoreComplete();
    }

    @Override
    public void stopLoadMore() {
        adapter.resetLoadMore();
    }

    @Override
    public void showNetworkError() {
        // Only an empty list is replaced by the error overlay; when rows are already shown, the
        // method leaves the screen as it is.
        if (CollectionUtils.isEmpty(blackList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPtrRefresh() {
        requestBlackList();
    }


    @Override
    public void onPtrLoadMore() {
        presenter.loadMore();
    }

    /**
     * Reuses the error overlay as the empty state: the blacklist image, fixed text and no refresh
     * button. The list is hidden with INVISIBLE, so it still keeps its layout space.
     */
    private void showEmptyBlackList() {
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_black_list);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("这里很安静");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * When isRefresh is true, the data is replaced and the error overlay cleared; when it is
     * false, the page is appended.
     */
    public void showBlackList(RespBlackList result, boolean isRefresh) {
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(result.blackList);
            stopRefresh();

            if (CollectionUtils.isEmpty(result.blackList)) {
                showEmptyBlackList();
            }
        } else {
            adapter.addData(result.blackList);
            stopLoadMore();
        }

        // A page shorter than rows ends paging; otherwise more may be requested. With rows 20, a
        // reply of 12 items calls loadMoreEnd and a reply of 20 calls loadMoreComplete. The
        // comparison uses only this reply's size, not the total the adapter holds.
        if (result.blackList.size() < result.rows) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // One notify covers both the replace path and the append path.
        adapter.notifyDataChanged();
    }

    @Override
    public void requestBlackList() {
        presenter.loadBlackList();
    }

    @Override
    public void onLoadMoreRequested(RecyclerView recyclerView) {
        // Only resets the load-more footer; the page request itself is sent from onPtrLoadMore,
        // not here.
        adapter.resetLoadMore();
    }

    @Override
    public void onItemLongClick(View view, int position, Object data, int viewType) {
        // The adapter passes the row's data as Object, which is cast to the bean type that
        // blackList holds.
        RespBlackList.BlackListBean item = (RespBlackList.BlackListBean) data;

        showRemoveDialog(view, position, item, viewType);
    }

    public void showRemoveDialog(View view, int position, final RespBlackList.BlackListBean bean, int viewType) {
        ListDialog listDialog = new ListDialog();

        // The dialog has a single entry, so which is 0 only for the remove action.
        listDialog.setItems(new String[] {"移出黑名单"});
        listDialog.setOnItemClickListener(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(Integer which) {
                switch (which) {
                    case 0:
                        // Stored before the request is sent, because onRemoveSuccess identifies
                        // the row only through this field.
                        selectedBean = bean;
                        presenter.removeBlackList(bean.userId, 2);
                        break;
                }
            }
        });
        listDialog.show(getSupportFragmentManager(), "black");
    }

    @Override
    public void onRemoveSuccess(RespBlackResult result) {
        adapter.removeItem(selectedBean);

        EventTracker.trackEvent(mContext, "Settings_Blacklist_ShiftOutBlacklist");
        ToastUtils.show("移除成功");

        // Once the last row is removed, the empty state replaces the list.
        if (CollectionUtils.isEmpty(blackList)) {
            showEmptyBlackList();
        }
    }
}
