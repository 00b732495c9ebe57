/*
 * Loads more chat messages on every message it receives, whatever its what or payload, by calling
 * loadMoreMessages with the activity's current pageNumber.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Function: 聊天室的handler
 */
final class ChatRoomHandler extends Handler {
	private ChatRoomActivity activity;
	
	ChatRoomHandler(ChatRoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.loadMoreMessages(activity.pageNumber);
	}
}
