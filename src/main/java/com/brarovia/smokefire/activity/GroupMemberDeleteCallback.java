/*
 * Dialog callback built for each member by GroupMemberItemClickListener. On confirmation it
 * reaches GroupMemberActivity through the listener chain and sends the removal request; updating
 * the grid is left to the reply.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Confirmed removal of a member in edit mode: sends the group member request set "2" for the
 * member (id in the bean's email); the "1006" reply reloads the grid. The add tile is no member.
 */
final class GroupMemberDeleteCallback implements AgeEditCallback {

	private final GroupMemberItemClickListener listener;
	private final ContactBean member;

	GroupMemberDeleteCallback(GroupMemberItemClickListener listener, ContactBean member) {
		this.listener = listener;
		this.member = member;
	}

	@Override
	public void onConfirm() {
		// The add tile is marked by the phone value "add_img", so confirming on it sends nothing.
		if ("add_img".equals(member.getPhone())) {
			return;
		}
		// The activity is reached through parentListener rather than held directly, so this
		// callback depends on that chain being set.
		GroupMemberActivity activity = listener.parentListener.activity;
		SmokeFireUtils.sendTagSet((SmokeFireApplication) activity.getApplicationContext(),
				activity.groupId, member.getEmail(), "2");
	}
}
