/*
 * Opens GroupChatActivity from the adapter's context, passing the request's group id as the
 * "group_id" extra. GroupMemberAdapter attaches it to rows whose agree flag is 1.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.activity.GroupChatActivity;
import com.brarovia.smokefire.model.ChatMessage;

final class GroupChatListener implements View.OnClickListener {
	private final ChatMessage request;
	private GroupMemberAdapter adapter;

	GroupChatListener(GroupMemberAdapter adapter, ChatMessage request) {
		this.adapter = adapter;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GroupChatActivity.class);
		intent.putExtra("group_id", request.getMessageIngroupId());
		adapter.context.startActivity(intent);
	}

}
