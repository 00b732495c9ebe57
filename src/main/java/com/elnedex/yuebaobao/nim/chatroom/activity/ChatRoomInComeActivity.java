/*
 * Shows a chat room's contribution ranking as a pull-to-refresh list that pages further as the
 * user scrolls. initView wires the refresh layout and attaches the presenter. initData builds the
 * adapter and starts an automatic refresh for the room id taken from the intent. The presenter
 * reports each page back through showIncome, which replaces or appends the rows and decides
 * whether paging stays on. An empty first page turns the shared error layout into an empty-state
 * message, and tapping a row opens that user's details unless it is the current user.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomInComeList;
import com.elnedex.yuebaobao.presenter.ChatRoomInComePresenter;
import com.elnedex.yuebaobao.presenter.contract.ChatRoomInComeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomInComeAdapter;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室贡献榜
 */

public class ChatRoomInComeActivity extends BaseActivity implements ChatRoomInComeView, ChatRoomInComeAdapter.OnUserClickListener, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    /**
     * Created in initView and used by initData, every refresh, every load-more and every row tap,
     * so initView must run before initData.
     */
    private ChatRoomInComePresenter presenter;
    private ChatRoomInComeAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; finishRefresh checks it for emptiness
     * to decide on the empty view.
     */
    private List<RespChatRoomInComeList.CostListBean> incomeList = new ArrayList<>();
    private String roomId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyDefaultStyle = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_chatroom_income_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        RefreshHeaderView refreshHeader = new RefreshHeaderView(mContext);
        // Registers this activity as the PtrRefreshListener, so pull-down refreshes arrive in
        // onRefresh.
        PtrHelper.setup(mPtr, refreshHeader, mRv, manager, this);
        presenter = new ChatRoomInComePresenter();
        presenter.attachView(this);
        // The back arrow leaves through goBack, and the close icon is hidden below so the title
        // bar offers only this exit.
        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTvTitle.setText("贡献榜");
        mIvClose.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        adapter = new ChatRoomInComeAdapter(mContext, incomeList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreView);
        // This activity receives the adapter's load-more requests, which are forwarded to
        // presenter.loadMore, and its row taps, which go to onUserClick.
        adapter.setOnLoadMoreListener(this);
        adapter.setUserClickListener(this);
        mRv.setAdapter(adapter);
        // The room id comes from the "roomId" extra and reaches the presenter before autoRefresh.
        // That refresh calls onRefresh, which asks the presenter for the first page of this
        // room.
        roomId = getIntent().getStringExtra("roomId");
        presenter.setRoomId(roomId);
        mPtr.autoRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    /**
     * Ends the refresh animation and turns paging back on. showIncome calls this before its own
     * page-size check, which may turn paging off again.
     */
    @Override
    public void finishRefresh() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
        if (CollectionUtils.isEmpty(incomeList)) {
            showEmptyView();
        }
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    /**
     * Reuses the network-error layout as an empty state: it swaps in the empty-contribution image
     * and text and hides the retry button.
     */
    @Override
    public void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_contribute);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.controbute_empty);
        mBtnNetworkRefresh.setVisibility(View.GONE);
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getHostContext() {
        return mContext;
    }

    /**
     * A refresh page replaces the rows, then either shows the empty contribution state or hides
     * the error layout; a later page is appended instead. Paging is then set from this page alone.
     * For example, after a refresh of 12 rows, finishRefresh enables load-more but the check below
     * disables it, while a page of 20 or more keeps it on.
     */
    @Override
    public void showIncome(RespChatRoomInComeList data, boolean isRefresh) {
        if (isRefresh) {
            adapter.setData(data.costList);
            finishRefresh();
            if (CollectionUtils.isEmpty(data.costList)) {
                showEmptyContribute();
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(data.costList);
            finishLoadMore();
        }
        // 一页满 20 条时才允许继续加载
        if ((!CollectionUtils.isEmpty(data.costList)) && data.costList.size() >= 20) {
            adapter.enableLoadMore();
        } else {
            adapter.disableLoadMore();
        }
        // Called last on both paths, once the rows and the load-more state are settled.
        adapter.notifyDataChanged();
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    /**
     * Empty state for a refresh that returned no rows. Unlike showEmptyView, it colours the text
     * white, sets the picture as a background rather than as the image resource, and leaves the
     * retry button's visibility unchanged.
     */
    private void showEmptyContribute() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(getString(R.string.controbute_empty));
        mTvEmptyText.setTextColor(mContext.getResources().getColor(R.color.white));
        mIvEmptyImage.setBackgroundResource(R.mipmap.icon_empty_chat_contribute);
    }

    @Override
    public void onUserClick(String accid) {
        // Tapping one's own row does nothing; TextUtils.equals also handles a null accid without
        // throwing.
        if (!TextUtils.equals(accid, UserSession.getUserId())) {
            presenter.openUserDetail(accid);
        }
    }
}
