/*
 * Handles the agree button on a friend request. It marks the ChatMessage agreed (flag 1), saves it
 * through the adapter's requestDao, puts it back at its list position and refreshes the list. It
 * then reports the choice to the sender with a friend-set call of code "4" and a type "0" message
 * whose text starts with the local nickname. Each click is also logged as an analytics event.
 */
package com.brarovia.smokefire.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class FriendAgreeListener implements View.OnClickListener {
	private final ChatMessage friend;
	private final int position;
	private FriendManageAdapter adapter;

	FriendAgreeListener(FriendManageAdapter adapter, ChatMessage message,
			int position) {
		this.adapter = adapter;
		this.friend = message;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context,
				"btn_friendManageVC_agree");
		friend.setIsAgreeQuestion(1);
		adapter.requestDao.update(friend);
		adapter.items.set(position, friend);
		adapter.notifyDataSetChanged();
		SmokeFireUtils
				.sendFriendSet(
						((SmokeFireApplication) adapter.context.getApplicationContext()),
						friend.getSendUserId(), "4");

		String nowTime = "";
		String content = adapter.nickName + " 同意添加您为好友";
		String json = SmokeFireUtils.buildMessageJson("0",
				content, "", "", "", "", "", nowTime);
		SmokeFireUtils
				.sendMessage(
						((SmokeFireApplication) adapter.context.getApplicationContext()),
						friend.getSendUserId(), json);
	}

}
