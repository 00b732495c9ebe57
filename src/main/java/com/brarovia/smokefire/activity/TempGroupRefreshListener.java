/*
 * Posts what 2 to the chat handler after 1000 ms instead of loading at once. TempGroupHandler then
 * loads the page at the chat's pageIndex.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnRefreshListener;

/**
 * Pull-to-refresh of a temporary group chat: the next page of stored history is loaded a second
 * later (handler what 2).
 */
final class TempGroupRefreshListener implements OnRefreshListener {

	private final TempGroupChatActivity activity;

	TempGroupRefreshListener(TempGroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.handler.sendEmptyMessageDelayed(2, 1000L);
	}
}
