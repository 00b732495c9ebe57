/*
 * Maps XListView gestures to NearlyBarFragment paging. Refresh sets mode 1 and reloads page 0, and
 * load more sets mode 2 and requests the next page; both pass the fragment's keyword when it is
 * non-empty. Refresh also shows the previous refresh time and then stores the current time.
 */
package com.brarovia.smokefire.fragment;

import android.text.TextUtils;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class NearlyBarRefreshListener implements me.maxwin.view.XListView.IXListViewListener {

	private NearlyBarFragment fragment;

	NearlyBarRefreshListener(NearlyBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.mode = 1;
		// Set through search(), so a search keyword stays in effect for every later refresh and
		// load-more.
		if (!TextUtils.isEmpty(this.fragment.keyword)) {
			fragment.loadPage(0, fragment.keyword);
		} else {
			fragment.loadPage(0, "");
		}
		// Reset after the request, which already used offset 0.
		fragment.page = 0;
		SettingsStore store = SettingsStore.getInstance(fragment.getActivity());
		long lastRefreshTime = store.getLong2(
				"nearly_bar_last_time_refresh", -1L);
		fragment.listView.setRefreshTime(SmokeFireUtils.formatTimeAgo(
				fragment.getActivity(), lastRefreshTime));
		SettingsStore.getInstance(fragment.getActivity()).putLong(
				"nearly_bar_last_time_refresh",
				System.currentTimeMillis());
	}

	@Override
	public final void onLoadMore() {
		fragment.mode = 2;
		if (!TextUtils.isEmpty(this.fragment.keyword)) {
			// Pre-increment: after a refresh, the first load-more requests page 1, which is offset
			// 5.
			fragment.loadPage(fragment.page += 1, fragment.keyword);
		} else {
			fragment.loadPage(fragment.page += 1, "");
		}
	}

}
