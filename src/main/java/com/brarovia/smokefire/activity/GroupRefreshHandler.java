/*
 * Handler bound to the group chat that reacts only to what 1 and ignores other messages. It
 * changes the activity's expression and more panels and their toggle controls.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Refreshes the group chat's input panels once the keyboard is down (the emoticon button posts
 * what 1 shortly after hiding it): the expression panel opens and the more panel closes.
 */
final class GroupRefreshHandler extends Handler {

	private final GroupChatActivity activity;

	GroupRefreshHandler(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.expressionLayout.setVisibility(View.VISIBLE);
			activity.expressionToggle.setImageResource(R.drawable.ui_message_group_conversation_emoticon_selected_icon);
			// Opening the expression panel closes a visible more panel and unchecks
			// expressionRadio, so the two are not shown together.
			if (activity.moreLayout.getVisibility() == View.VISIBLE) {
				activity.moreLayout.setVisibility(View.GONE);
				activity.expressionRadio.setChecked(false);
			}
		}
	}
}
