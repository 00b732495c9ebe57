package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 【我的夜店】下拉刷新加载更多事件监听器
 */
final class NightClubRefreshListener implements me.maxwin.view.XListView.IXListViewListener {
	
	private NightClubActivity activity;
	
	private NightClubRefreshListener(final NightClubActivity activity) {
		this.activity = activity;
	}
	
	NightClubRefreshListener(final NightClubActivity activity, byte unused) {
		this(activity);
	}
	
	/**
	 * Starts over from page 0 with loadMode 1 and resets the page counter.
	 */
	@Override
	public final void onRefresh() {
		activity.loadMode = 1;
		activity.loadPage(0, activity.keyword);
		// pageIndex is the page counter. onLoadMore() pre-increments it, so the next call after
		// this reset asks for page 1.
		activity.pageIndex = 0;
		// 显示上次刷新时间并存储本次刷新时间
		long refreshTime = SettingsStore.getInstance(activity.getApplicationContext())
			.getLong2("night_club_last_time_refresh", -1L);
		// The label shows the time saved by the previous refresh, or -1 if none was saved. The
		// current time is stored only after that read.
		activity.listView.setRefreshTime(
			SmokeFireUtils.formatTimeAgo(activity.getApplicationContext(), refreshTime));
		SettingsStore.getInstance(activity.getApplicationContext())
			.putLong("night_club_last_time_refresh", System.currentTimeMillis());
	}
	
	@Override
	public final void onLoadMore() {
		activity.loadMode = 2;
		// Example: pageIndex 0 requests page 1, then page 2.
		activity.loadPage(++activity.pageIndex, activity.keyword);
	}
}
