/*
 * Shows a paged list of evaluations of one user, whose id comes from the "userId" intent extra.
 * Work is split with UserEvaluatePresenter: a pull to refresh calls presenter.refresh, and
 * reaching the list end calls presenter.loadMore. The presenter returns each page through
 * showEvaluateList, which replaces or appends data and decides whether more pages can load. When a
 * request fails and nothing is shown yet, a network-error panel with a retry button replaces the
 * list.
 */
package com.elnedex.yuebaobao.ui.activity.order;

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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;
import com.elnedex.yuebaobao.presenter.UserEvaluatePresenter;
import com.elnedex.yuebaobao.presenter.contract.UserEvaluateView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.UserEvaluateListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class UserEvaluateListActivity extends BaseActivity implements UserEvaluateView, BaseRecyclerAdapter.OnItemClickListener<RespUserEvaluateList.AppraiseListEntity>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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


    /**
     * Created and attached in initView, so it must exist before initData passes it the user id.
     */
    private UserEvaluatePresenter presenter;

    private LinearLayoutManager layoutManager;

    private UserEvaluateListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and showNetworkError checks it to decide
     * whether anything is on screen.
     */
    private List<RespUserEvaluateList.AppraiseListEntity> evaluateList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_user_evaluate_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(context);

        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        // This activity is passed as the refresh listener, so a pull on mPtr reaches onRefresh;
        // the layout manager is handed to the helper rather than set on the list here.
        PtrHelper.init(mPtr, refreshHeader, mRv, layoutManager, this);

        presenter = new UserEvaluatePresenter();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        String userId = getIntent().getStringExtra("userId");
        // The user id has to reach the presenter before the refresh below asks it for the first
        // page.
        presenter.setUserId(userId);

        // Each call builds a new adapter and footer; the retry button calls this method again, so
        // a retry starts from a fresh adapter.
        adapter = new UserEvaluateListAdapter(context, evaluateList);
        final LoadMoreFooterView footer = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(footer);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // Starts a refresh on the pull layout as the initial load, so the user does not have to
        // pull first.
        mPtr.autoRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        presenter.loadMore();
    }


    /**
     * Ends the pull animation and turns load more back on, since a refresh starts paging from the
     * beginning again.
     */
    @Override
    public void onRefreshComplete() {
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * The error panel only replaces the list when it is empty; if items are already shown, a
     * failure leaves them in place.
     */
    @Override
    public void showNetworkError() {
        if (CollectionUtils.isEmpty(evaluateList)) {
            onRefreshComplete();

            mPtr.setVisibility(View.GONE);
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            // Retry reruns initData, which rebuilds the adapter and triggers a new refresh.
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    /**
     * Only acts when the error panel is visible, so calling it after every refresh is harmless.
     */
    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
            mPtr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showEvaluateList(RespUserEvaluateList list, boolean refresh) {


        // A refresh replaces the data and clears any error panel; a load more appends to the data
        // instead.
        if (refresh) {
            hideNetworkError();
            adapter.setData(list.appraiseList);
            onRefreshComplete();
        } else {
            adapter.addData(list.appraiseList);
            onLoadMoreComplete();
        }
        // A page shorter than list.rows means no more pages. For example, with rows 10, a page of
        // 7 items disables load more, while a page of 10 keeps it on. This check runs after
        // onRefreshComplete, which has just enabled load more, so it decides the final state.
        if (list.appraiseList.size() < list.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int position, RespUserEvaluateList.AppraiseListEntity entity, int type) {

    }
}
