package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Any message posted to this handler, whatever its what value, reloads the chat page at the
 * activity's current pageIndex.
 */
final class FriendsChatRefreshHandler extends Handler {
	private FriendsChatActivity activity;

	FriendsChatRefreshHandler(FriendsChatActivity friendsChatActivity) {
		super();
		this.activity = friendsChatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadPage(activity.pageIndex);
	}
}
