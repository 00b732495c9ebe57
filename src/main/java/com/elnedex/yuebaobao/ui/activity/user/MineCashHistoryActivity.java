/*
 * Shows a paged income history list with pull-to-refresh, fetched through an InComePresenter that
 * reports back to this activity as an IncomeHistoryView. initView binds the views, registers with
 * EventBus and attaches the presenter, and initData installs the adapter and starts an automatic
 * refresh. Each fetch sends the current filter type to the presenter. showIncomeHistory then
 * replaces or appends rows and turns load-more on or off, while the error and empty states share
 * one overlay layout. Both the filter menu and an EventInCome event change the type before a new
 * fetch.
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
import com.elnedex.yuebaobao.eventbus.EventInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.presenter.InComePresenter;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.InComeHistoryAdapter;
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
import org.greenrobot.eventbus.Subscribe;

public class MineCashHistoryActivity extends BaseActivity implements IncomeHistoryView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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
	 * 收入明细适配器
	 */
	private InComeHistoryAdapter adapter;

	private LinearLayoutManager layoutManager;

	/**
	 * 筛选条件
	 */
	private int type = 0;

	/**
	 * 收入列表
	 */
	private List<RespIncomeHistory.IncomeListBean> incomes = new ArrayList<>();

	/**
	 * 数据请求
	 */
	private InComePresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.activity_mine_cash_history);
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		// The @Subscribe method onEventMainThread only receives events while registered; onDestroy
		// unregisters to match.
		EventBus.getDefault().register(this);
		mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

			@Override
			public void onExtraClick(View v) {
				showFilterMenu();
			}

			@Override
			public void onBackClick(View v) {
				finishPage();
			}
		});
		RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
		layoutManager = new LinearLayoutManager(this);
		presenter = new InComePresenter();
		// The presenter must be attached before any refresh, because requestData and onLoadMore
		// call it directly.
		presenter.attachView(this);
		// This activity is passed as the PtrRefreshListener, so a pull on the list reaches
		// requestData and then loadData.
		PtrHelper.init(mPtr, refreshHeaderView, mRv, layoutManager, this);
	}

	/**
	 * 展示筛选菜单
	 */
	private void showFilterMenu() {
		int menuRes = R.array.menu_icome_history;

		ItemMenuPopWindow pop = new ItemMenuPopWindow(mContext, menuRes);
		// Alpha 0 makes the popup's background fully transparent.
		pop.getBackground().setAlpha(0);
		pop.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {

			@Override
			public void onClick(Integer item) {
				// Menu positions map to filter values in reverse order. For example, item 0 sets
				// type 2, item 1 sets type 1 and item 2 sets type 0, and each then fetches again
				// from the first page.
				switch (item) {
					case 0:
						type = 2;
						loadData();
						break;
					case 1:
						type = 1;
						loadData();
						break;
					// This case has no break, so it falls into default, which only breaks; the
					// result is the same as the other cases.
					case 2:
						type = 0;
						loadData();
					default:
						break;
				}
			}
		});

		// The popup is anchored at the bottom centre of the root view and kept in mPopupWindow, a
		// field that BaseActivity supplies.
		pop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPopupWindow = pop;
	}

	@Override
	protected void initData() {
		adapter = new InComeHistoryAdapter(mContext, incomes);
		LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(mContext);
		adapter.setLoadMoreView(loadMoreFooterView);
		adapter.setOnLoadMoreListener(this);
		mRv.setAdapter(adapter);
		// The first fetch goes through the pull-to-refresh path, so the header animation runs and
		// requestData fires.
		mPtr.autoRefresh();
	}

	@OnClick({
			R.id.btn_network_refresh })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_network_refresh:
				// Retry also goes through autoRefresh, so it takes the same route as a pull.
				mPtr.autoRefresh();
				break;
		}
	}

	@Override
	public void loadData() {
		// The presenter takes the filter as a decimal string, so type 2 is sent as "2". refresh
		// asks for the first page, and later loadMore calls reuse this type.
		presenter.setType("" + type);
		presenter.refresh();
	}

	@Override
	public void requestData() {
		loadData();
	}

	@Override
	public void onRefreshComplete() {
		mPtr.refreshComplete();
		// Load-more is turned on after every refresh; showIncomeHistory may turn it off again once
		// it sees the page size.
		adapter.enableLoadMore();
	}

	@Override
	public void onLoadMoreComplete() {
		adapter.finishLoadMore();
	}

	@Override
	public void showNetworkError() {
		// The error overlay appears only when the incomes list is empty. If rows are already
		// shown, they stay on screen and nothing changes here.
		if (CollectionUtils.isEmpty(incomes)) {
			onRefreshComplete();
			mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
			mLayoutNetworkError.setVisibility(View.VISIBLE);
			mBtnNetworkRefresh.setVisibility(View.VISIBLE);
			mTvEmptyText.setText(R.string.network_error_text);
		}
	}

	public void hideNetworkError() {
		// Only hides the overlay when it is currently visible.
		if (mLayoutNetworkError.getVisibility() == View.VISIBLE)
			mLayoutNetworkError.setVisibility(View.GONE);
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	/**
	 * Reuses the network error layout for the empty state, with a different image and text, and
	 * hides the retry button because there is nothing to retry.
	 */
	private void showEmptyView() {
		mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
		mLayoutNetworkError.setVisibility(View.VISIBLE);
		mBtnNetworkRefresh.setVisibility(View.GONE);
		mTvEmptyText.setText("还木有收入明细喔~");
	}

	@Override
	public void showIncomeHistory(RespIncomeHistory resp, boolean isRefresh) {
		// A refresh replaces all rows and clears any error overlay; otherwise the page is
		// appended. The empty view is checked only after a refresh, so an empty load-more page
		// leaves existing rows in place.
		if (isRefresh) {
			hideNetworkError();
			adapter.setData(resp.incomeList);
			onRefreshComplete();
			if (CollectionUtils.isEmpty(resp.incomeList))
				showEmptyView();
		} else {
			adapter.addData(resp.incomeList);
			onLoadMoreComplete();
		}
		// A page shorter than rows is the last page. For example, with rows 20 and 12 items
		// returned, load-more is turned off. A missing incomeList also counts as the last page.
		if (resp.incomeList == null || resp.incomeList.size() < resp.rows)
			adapter.disableLoadMore();
		else
			adapter.enableLoadMore();
		// Called after load-more is enabled or disabled, so the footer matches the new state.
		adapter.updateFooter();
	}

	@Override
	public void onLoadMore(RecyclerView recyclerView) {
		// Asks the presenter for the next page, using the type that loadData last set.
		presenter.loadMore();
	}

	@Subscribe
	public void onEventMainThread(EventInCome event) {
		// The event's type replaces the current filter. The list is made visible before
		// autoRefresh, and that refresh fetches again with the new type.
		type = event.type;
		mPtr.setVisibility(View.VISIBLE);
		mPtr.autoRefresh();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from EventBus to match initView, and unbind sets the bound view fields to
		// null.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}
}
