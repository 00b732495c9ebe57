/*
 * Runs when the member-removal dialog is confirmed. It sends a tag-set call of code "2" through
 * the application object, carrying the adapter's userId and the member's email.
 */
package com.brarovia.smokefire.adapter;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.ContactBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class RemoveConfirmCallback implements AgeEditCallback {
	private GroupMemberRemoveListener removeListener;
	private final ContactBean member;

	RemoveConfirmCallback(GroupMemberRemoveListener removeListener,
			ContactBean member) {
		this.removeListener = removeListener;
		this.member = member;
	}

	@Override
	public void onConfirm() {
		SmokeFireUtils.sendTagSet(((SmokeFireApplication) removeListener.adapter.context
						.getApplicationContext()), removeListener.adapter.userId, member.getEmail(),
				"2");
	}
}
