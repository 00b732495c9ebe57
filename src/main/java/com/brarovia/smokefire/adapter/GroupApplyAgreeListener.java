/*
 * Handles the agree button on a group request row. It marks the ChatMessage agreed (flag 1), saves
 * it and puts it back through the GroupMemberAdapter, and refreshes, so the row's button becomes
 * the chat button. It then sends a tag-set call and a type "2" message to the requester carrying
 * the group id, name and image.
 */
package com.brarovia.smokefire.adapter;

import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class GroupApplyAgreeListener implements View.OnClickListener {
	private final ChatMessage request;
	private final int position;
	private GroupMemberAdapter adapter;

	GroupApplyAgreeListener(GroupMemberAdapter adapter, ChatMessage message,
			int position) {
		this.adapter = adapter;
		this.request = message;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		request.setIsAgreeQuestion(1);
		adapter.requestDao.update(request);
		adapter.items.set(position, request);
		adapter.notifyDataSetChanged();

		String json = null;
		String content = "";
		String nowTime = "";
		// Type 8 sends tag-set code "4" and type 5 sends code "3", each with its own text made
		// from the local nickname and the group name. Type 5 also logs that text and the group id.
		// Other types build no JSON, so json is still null when the final send runs.
		switch (request.getMessageTypes()) {
		case 8:
			SmokeFireUtils.sendTagSet(((SmokeFireApplication) adapter.context
					.getApplicationContext()), request.getMessageIngroupId(), request.getSendUserId(),
					"4");

			content = adapter.nickName + " 同意加入 "
					+ request.getMessageIngroupName();
			json = SmokeFireUtils.buildMessageJson(
					"2", content,
					request.getMessageIngroupId(), request.getMessageIngroupName(),
					request.getMessageIngroupImg(), "", "", nowTime);
			break;
		case 5:
			SmokeFireUtils
					.sendTagSet(
							((SmokeFireApplication) adapter.context
									.getApplicationContext()),
							request.getMessageIngroupId(), request.getSendUserId(),
							"3");

			content = adapter.nickName + " 同意你加入群组 "
					+ request.getMessageIngroupName();
			json = SmokeFireUtils.buildMessageJson(
					"2", content,
					request.getMessageIngroupId(), request.getMessageIngroupName(),
					request.getMessageIngroupImg(), "", "", nowTime);
			Logger.debug(
					"GroupManageAdapter",
					"apply agree invite content = "
							+ content
							+ "...gid = "
							+ request.getMessageIngroupId());
			break;

		default:
			break;
		}
		SmokeFireUtils
				.sendMessage(
						((SmokeFireApplication) adapter.context.getApplicationContext()),
						request.getSendUserId(), json);
	}

}
