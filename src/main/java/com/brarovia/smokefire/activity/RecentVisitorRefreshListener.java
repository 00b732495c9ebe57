/*
 * Drives pull-to-refresh and load-more for recent visitors. A refresh clears allVisitors, sets
 * refreshMode to 1 and pageIndex to 0, then requests page 0. Load-more sets mode 2 and requests
 * the next page.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class RecentVisitorRefreshListener implements me.maxwin.view.XListView.IXListViewListener {
	private RecentVisitorActivity activity;
	private RecentVisitorRefreshListener(RecentVisitorActivity activity) {
		this.activity = activity;
	}
	RecentVisitorRefreshListener(RecentVisitorActivity activity, byte marker) {
		this(activity);
	}
	// pull to refresh
	@Override
	public final void onRefresh() {
		activity.allVisitors.clear();
		activity.refreshMode = 1;
		activity.pageIndex = 0;
		RecentVisitorActivity.requestVisitors(activity, 0);
		// The saved time is read before it is overwritten with now, so the header shows the
		// previous refresh; -1 is the fallback on the first run.
		long lastRefreshTime = SettingsStore.getInstance(
				activity).getLong2(
				"recently_visitor_last_time_refersh", -1L);
		activity.visitorList.setRefreshTime(SmokeFireUtils
				.formatTimeAgo(activity,
						lastRefreshTime));
		SettingsStore.getInstance(activity).putLong(
				"recently_visitor_last_time_refersh",
				System.currentTimeMillis());
	}

	// load the next page
	@Override
	public final void onLoadMore() {
		activity.refreshMode = 2;
		// Pre-increment advances pageIndex first, so from 0 the first load-more requests page 1.
		RecentVisitorActivity.requestVisitors(activity, ++activity.pageIndex);
	}
}
