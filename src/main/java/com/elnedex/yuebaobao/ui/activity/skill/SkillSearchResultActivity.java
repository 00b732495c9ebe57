/*
 * Lists the providers matching a skill filter in a two-column grid, paging in more as the user
 * scrolls. initData reads the service id, sex, level, price and name from the intent, builds a
 * SearchResultPresenter from them and starts loading. Pages come back through showResults, which
 * appends to the adapter and either ends or keeps load-more; onLoadMore asks the presenter for the
 * next page. One shared layout shows either a network error with a retry button or an empty-result
 * message whose button goes back. Tapping a result opens that user's service page.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.presenter.SearchResultPresenter;
import com.elnedex.yuebaobao.presenter.contract.SearchResultView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SkillSearchResultAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能搜索结果
 */
public class SkillSearchResultActivity extends BaseActivity implements SearchResultView, BaseRecyclerAdapter.OnItemClickListener<RespFilterServiceList.ListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;


    private SkillSearchResultAdapter adapter;
    /**
     * Handed to the adapter at creation; showResults and showNetworkError test it to decide
     * whether anything is on screen.
     */
    private List<RespFilterServiceList.ListBean> results = new ArrayList<>();
    private SearchResultPresenter presenter;
    private String serviceId;
    //mIvEmptyImage 空图片
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    //mTvEmptyText 空文字
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    //mBtnNetworkRefresh 重新加载按钮
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    //mLayoutNetworkError 空状态布局
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    /**
     * Passed to Navigator.startUserService on every item click.
     */
    public String pageName = "SkillSearchResultActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_skill_search_result);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }

            @Override
            public void onExtraClick(View v) {

            }
        });

        //设置网格布局,2列
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions get a 1 px right gap and odd ones a 1 px left gap, so the two
                // columns end up 2 px apart; every item gets 2 px below. A view with no adapter
                // position gives -1, and -1 % 2 is -1 in Java, so it gets only the bottom gap.
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = 2;
                if (position % 2 == 0) {  // 偶数位置的item设置右间距，奇数位置的设置左间距
                    outRect.right = 1;
                } else if (position % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("SEARCH_SKILL_SERVICE_ID");
        // Sex and level default to 0 when absent and reach the presenter as strings, e.g. "0".
        int sex = intent.getIntExtra("SEARCH_SKILL_SERVICE_SEX", 0);
        int level = intent.getIntExtra("SEARCH_SKILL_SERVICE_LEVEL", 0);
        String price = intent.getStringExtra("SEARCH_SKILL_SERVICE_PRICE");
        String name = intent.getStringExtra("SEARCH_SKILL_SERVICE_NAME");

        mLayoutTitle.setTitleText(name);

        // The presenter is built here rather than in initView because it needs the filter values
        // read from the intent.
        presenter = new SearchResultPresenter(serviceId, String.valueOf(sex), String.valueOf(level), price);
        presenter.attachView(this);

        adapter = new SkillSearchResultAdapter(mContext, results);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);

        mRv.setAdapter(adapter);

        //开始加载
        presenter.load();

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishLoadMore() {
        adapter.stopLoadMore();
    }

    @Override
    public void showNetworkError() {
        // An error while results are already shown is ignored so the loaded list stays visible;
        // only an empty list switches to the error layout, whose button retries the first load.
        if (CollectionUtils.isEmpty(results)) {
            finishRefresh();
            //显示网络错误状态
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.load();
                }
            });
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void showResults(RespFilterServiceList results, boolean hasMore) {
        // Any earlier error or empty message is hidden before the new page is added.
        hideNetworkError();
        adapter.addData(results.list);
        finishRefresh();
        // The check runs after appending, so it reflects the total shown, not only this response's list.
        if (CollectionUtils.isEmpty(this.results)) {
            showEmptyResult();
        }
        // A page shorter than rows ends load-more, e.g. 7 items when rows is 10; a full page keeps
        // it available for onLoadMore.
        if (results.list.size() < results.rows) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        adapter.notifyDataChanged();
    }

    private void showEmptyResult() {
        // Reuses the network-error layout with its own image and text, hides the list, and turns
        // the retry button into one that goes back instead of reloading.
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_screen_skill);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有找到符合条件的宝宝,换个姿势再试试~");
        mPtr.setVisibility(View.INVISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setText("再次筛选");
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        // The next page arrives through showResults and is appended to what is already shown.
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int position, RespFilterServiceList.ListBean data, int itemViewType) {
        // Only the item's userId is used, together with this screen's serviceId and pageName.
        String userId = data.userId;
        Navigator.startUserService(mContext, serviceId, userId, pageName);
    }
}
