/*
 * Broadcast receiver registered by the group chat that finishes the chat's setup once the server
 * answers the group lookup. It fills the activity's group, messages and title, feeds the adapter
 * and scrolls the list, then removes itself so later replies are ignored.
 */
package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

/**
 * Takes the "1036" reply (set "1") for the open group chat: the group becomes known, its name
 * titles the screen, the first page of stored history is shown and a party link passed in is sent.
 * Then the receiver unregisters itself.
 */
final class GroupChatReceiver extends BroadcastReceiver {

	private final GroupChatActivity activity;

	GroupChatReceiver(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String json = intent.getStringExtra("receive_json");
		// Both the action and the set value must match; any other broadcast leaves the receiver
		// registered and waiting.
		if (!"1036".equals(intent.getAction()) || !"1".equals(SmokeFireUtils.getSetValue(json))) {
			return;
		}
		List groups = SmokeFireUtils.parseGroupRequests(json);
		if (groups == null || groups.isEmpty()) {
			return;
		}
		OrderBean group = (OrderBean) groups.get(0);
		// The reply's first group must be this chat's group, whose total is the group id; a reply
		// for another group, or a chat with no group id, is ignored.
		if (activity.groupId == null || !activity.groupId.equals(group.getTotal())) {
			return;
		}
		activity.group = group;
		activity.titleView.setText(group.getAddress());
		activity.messages = activity.messageStore.getGroupMessagesFromGroup(activity.groupId, "0");
		activity.adapter.prependMessages(activity.messages);
		// Selecting the last position brings the newest messages into view at the bottom.
		activity.listView.setSelection(activity.adapter.getCount());
		if (!TextUtils.isEmpty(activity.partyUrl)) {
			activity.sendMessage(activity.partyUrl, "", "", "", "");
			// Cleared after sending, so the link goes out only once.
			activity.partyUrl = null;
		}
		activity.unregisterReceiver(this);
	}
}
