/*
 * Runs when the delete dialog opened by a long press is confirmed. It deletes the chosen message
 * through the activity's messageDao, then calls refreshGroups. If the list reports exactly one row
 * afterwards, it broadcasts clear_group_message.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.ChatMessage;

final class GroupManageDeleteCallback implements AgeEditCallback {
	private GroupManageItemLongClickListener parentListener;
	private final ChatMessage item;
	private final AdapterView adapterView;
	
	
	GroupManageDeleteCallback(GroupManageItemLongClickListener groupManageItemLongClickListener, ChatMessage msg, AdapterView parent) {
		this.parentListener = groupManageItemLongClickListener;
		this.item = msg;
		this.adapterView= parent;
	}

	@Override
	public void onConfirm() {
		parentListener.activity.messageDao
				.delete(item);
		parentListener.activity.refreshGroups();
		// The count is read after refreshGroups, from the same list that was long-pressed.
		if (adapterView.getCount() == 1) {
			Intent broadcastIntent = new Intent(
					"clear_group_message");
			parentListener.activity
					.sendBroadcast(broadcastIntent);
		}
	}
}
