/*
 * Loader callbacks for the club activities list; each one sets the activity's loadMode and page
 * counter before calling loadPage.
 */
package com.brarovia.smokefire.activity;

import me.maxwin.view.XListView;

/**
 * Pull to refresh and load more on the bar activities list: refresh asks for page 0 again,
 * load more for the next page.
 */
final class ListLoadListener implements XListView.IXListViewListener {

	private final ClubActivitiesActivity activity;

	ListLoadListener(ClubActivitiesActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadMode = 1;
		activity.loadCount = 0;
		activity.loadPage(0);
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = 2;
		// Pre-increment: after a refresh loadCount is 0, so the first load more asks for page 1,
		// the next for page 2.
		activity.loadPage(++activity.loadCount);
	}
}
