/*
 * Pull-to-refresh callback that only schedules work on the chat's uiHandler, where
 * GroupChatHandler does the loading.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnRefreshListener;

/**
 * Pull-to-refresh of the group chat: the next page of stored history is loaded a second later,
 * through the chat's handler (what 1).
 */
final class GroupRefreshListener implements OnRefreshListener {

	private final GroupChatActivity activity;

	GroupRefreshListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// The delay is in milliseconds; 1000 gives one second.
		activity.uiHandler.sendEmptyMessageDelayed(1, 1000L);
	}
}
