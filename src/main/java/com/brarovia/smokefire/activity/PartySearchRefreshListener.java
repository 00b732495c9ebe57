/*
 * Drives pull-to-refresh and load-more for the party search list. Both read the trimmed search
 * text and call loadPage, after first setting refreshMode: 1 for a refresh, 2 for an appended
 * page.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class PartySearchRefreshListener implements me.maxwin.view.XListView.IXListViewListener {
	private PartySearchActivity activity;
	private PartySearchRefreshListener(PartySearchActivity activity) {
		this.activity = activity;
	}
	PartySearchRefreshListener(PartySearchActivity activity, byte marker) {
		this(activity);
	}
	// pull to refresh
	@Override
	public final void onRefresh() {
		activity.refreshMode = 1;
		String key = activity.searchEdit.getText().toString()
				.trim();
		if (!TextUtils.isEmpty(key)) {
			// Both branches pass an empty string when the trimmed key is empty, so the list always
			// loads with the current text.
			activity.loadPage(0, key);
		} else {
			activity.loadPage(0, "");
		}
		// Resetting pageIndex after requesting page 0 makes the next load-more ask for page 1.
		activity.pageIndex = 0;

		// The saved time is read before the current time is stored, so the header shows when the
		// previous refresh happened; -1 is the fallback when none was saved yet.
		long lastRefreshTime = SettingsStore.getInstance(
				activity.context).getLong2(
				"nearly_party_last_time_refresh", -1L);
		activity.listView.setRefreshTime(SmokeFireUtils
				.formatTimeAgo(activity.context,
						lastRefreshTime));
		SettingsStore.getInstance(activity.context)
				.putLong("nearly_party_last_time_refresh",
						System.currentTimeMillis());
	}
	
	// load the next page
	@Override
	public final void onLoadMore() {
		activity.refreshMode = 2;
		String key = activity.searchEdit.getText().toString()
				.trim();
		if (!TextUtils.isEmpty(key)) {
			// Pre-increment advances pageIndex before the request, so from 0 the first load-more
			// requests page 1.
			activity.loadPage(++activity.pageIndex, key);
		} else {
			activity.loadPage(++activity.pageIndex, "");
		}
	}
}
