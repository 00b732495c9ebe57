/*
 * Maps XListView gestures to LaunchPartyFragment paging. Refresh sets mode 1, loads page 0 and
 * updates the stored refresh time, and load more sets mode 2 and requests the next page. No
 * keyword is ever passed.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class LaunchPartyRefreshListener implements me.maxwin.view.XListView.IXListViewListener {

	private LaunchPartyFragment fragment;

	LaunchPartyRefreshListener(LaunchPartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.mode = 1;
		fragment.loadPage(0, "");
		// Reset after the call; the request already used offset 0 explicitly.
		fragment.page = 0;
		SettingsStore store = SettingsStore.getInstance(fragment.getActivity());
		// The key is separate from the bar lists' keys, so each list shows its own last refresh
		// time.
		long lastRefreshTime = store.getLong2(
				"launch_party_last_time_refresh", -1L);
		fragment.listView.setRefreshTime(SmokeFireUtils.formatTimeAgo(
				fragment.getActivity(), lastRefreshTime));
		SettingsStore.getInstance(fragment.getActivity()).putLong(
				"launch_party_last_time_refresh",
				System.currentTimeMillis());
	}

	@Override
	public final void onLoadMore() {
		fragment.mode = 2;
		// Pre-increment: page 0 becomes 1, so the request starts at position 5.
		fragment.loadPage(fragment.page += 1, "");
	}

}
