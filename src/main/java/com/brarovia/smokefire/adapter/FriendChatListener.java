/*
 * Logs an analytics event, then opens FriendsChatActivity from the adapter's context, passing the
 * message sender's id as the "friend_id" extra.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.model.ChatMessage;

final class FriendChatListener implements View.OnClickListener {
	private final ChatMessage friend;
	private FriendManageAdapter adapter;

	FriendChatListener(FriendManageAdapter adapter, ChatMessage friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context,
				"btn_friendManageVC_chat");
		Intent intent = new Intent(adapter.context, FriendsChatActivity.class);
		intent.putExtra("friend_id", friend.getSendUserId());
		adapter.context.startActivity(intent);
	}

}
