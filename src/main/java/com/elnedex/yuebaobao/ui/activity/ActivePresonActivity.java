/*
 * Shows active or recommended users in a two-column pull-to-refresh grid, with load-more paging, a
 * gender-style filter menu and a network-error placeholder. ActivePresenter drives the data: the
 * activity forwards refresh and load-more gestures to it, and the presenter calls back showUsers,
 * stopRefresh, stopLoadMore or showNetworkError. The filter choice is stored per user under
 * "ACTIVE_SCREEN_TYPE" and restored into the presenter in initData before the first automatic
 * refresh. initViews must have bound the views before initData uses mRv and mPtr.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.presenter.contract.ActiveView;
import com.elnedex.yuebaobao.presenter.ActivePresenter;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.NewActiveAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃用户list
 */
public class ActivePresonActivity extends BaseActivity implements ActiveView,
        BaseRecyclerAdapter.OnItemClickListener<RespActiveUserList.ActiveUserListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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

    // data
    private NewActiveAdapter adapter;
    private ActivePresenter presenter;
    /**
     * Handed to the adapter at construction; showNetworkError checks it for emptiness to decide
     * whether to replace the screen with the error layout.
     */
    private List<RespActiveUserList.ActiveUserListBean> activeUsers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();

        setContentView(R.layout.activity_active_preson);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // The grid layout manager and refresh header go to PtrHelper together with this activity
        // as its PtrRefreshListener, which links pull gestures to refreshList.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        RefreshHeaderView header = new RefreshHeaderView(context);
        PtrHelper.init(mPtr, header, mRv, layoutManager, this);
        // 两列网格的条目间距
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions get a 1px right gap and odd positions a 1px left gap, so two
                // neighbours are 2px apart; e.g. position 4 gets right=1, position 5 gets left=1,
                // both bottom=2. A NO_POSITION result (-1) gives -1 % 2 == -1 in Java, so only the
                // bottom gap is set.
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = 2;
                if (itemPosition % 2 == 0) {
                    outRect.right = 1;
                } else if (itemPosition % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                showFilterMenu();
            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden before refreshing so the grid shows again; if that
                // refresh fails, showNetworkError brings the layout back.
                hideNetworkError();
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ActivePresenter();
        presenter.attachView(this);

        // The saved filter is per user id and defaults to 0 when nothing was stored; it is set on
        // the presenter before the first autoRefresh so the first request already uses it.
        int screenType = PreferenceHelper.getInstance(context, UserSession.getUserId()).getInt("ACTIVE_SCREEN_TYPE", 0);
        presenter.setScreenType(screenType);

        presenter.start();

        // 设置Adapter
        adapter = new NewActiveAdapter(context, activeUsers);
        LoadMoreFooterView footer = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(footer);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // 进入界面首次刷新
        mPtr.autoRefresh();
    }

    @Override
    public void refreshList() {
        // 刷新
        presenter.refresh();
    }

    @Override
    public void loadMore(final RecyclerView view) {
        // 加载更多
        presenter.loadMore();
    }

    @Override
    public void stopRefresh() {
        // 停止刷新
        mPtr.refreshComplete();
        // Re-enables load-more after a refresh, since an earlier page may have marked the list as
        // having no more data.
        adapter.resetLoadMore();
    }

    @Override
    public void stopLoadMore() {
        // 停止加载更多
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // 显示网络错误布局
        if (CollectionUtils.isEmpty(activeUsers)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        // 隐藏网络错误页面
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showUsers(RespActiveUserList user, boolean isRefresh) {
        List<RespActiveUserList.ActiveUserListBean> userList = new ArrayList<>();
        // Service accounts (isService equal to "1") get activeUserList, and everyone else gets
        // recommendUserList. The chosen list is copied into userList before it reaches the adapter.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            userList.addAll(user.activeUserList);
        } else {
            userList.addAll(user.recommendUserList);
        }

        // A refresh replaces the adapter's data and clears any error layout; a load-more appends
        // the new page instead.
        if (isRefresh) {
            hideNetworkError();
            adapter.setData(userList);
            stopRefresh();
        } else {
            adapter.addData(userList);
            stopLoadMore();
        }

        // A page shorter than user.rows is treated as the last one; e.g. rows=20 with 12 users
        // returned sets no-more-data, while 20 returned keeps load-more enabled.
        if (userList.size() < user.rows) {
            adapter.setNoMoreData();
        } else {
            adapter.resetLoadMore();
        }

        adapter.refreshItems();
    }

    /**
     * 点击查看他人资料
     */
    @Override
    public void onItemClick(View view, int position, RespActiveUserList.ActiveUserListBean bean, int viewType) {
        // Opens the profile of the tapped user by its userId.
        Navigator.toUserInfo(context, bean.userId);
    }

    /**
     * 展示菜单
     */
    private void showFilterMenu() {
        String[] menuArray = new String[]{"全部", "男", "女"};
        final ItemMenuPopWindow window = new ItemMenuPopWindow(context, menuArray);
        // set menu background alpha
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                // Menu index 0 maps to screen type 2 and index 1 to 1; index 2, or any other
                // index, leaves the default 0.
                int screen_type = 0;
                switch (item) {
                    case 0:
                        screen_type = 2;
                        break;
                    case 1:
                        screen_type = 1;
                        break;
                }
                // 条件改变刷新列表
                presenter.setScreenType(screen_type);
                mPtr.autoRefresh();

                // 保存筛选条件
                PreferenceHelper.getInstance(context, UserSession.getUserId()).putInt("ACTIVE_SCREEN_TYPE", screen_type);
            }
        });
        // rootView anchors the popup at the bottom centre of the screen.
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
