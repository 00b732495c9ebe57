/*
 * Asks before removing a group member. A click shows a HintDialog whose message names the member,
 * and on confirm RemoveConfirmCallback does the removal.
 */
package com.brarovia.smokefire.adapter;

import android.view.View;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.ContactBean;

final class GroupMemberRemoveListener implements View.OnClickListener {
	GroupMemberListAdapter adapter;
	private final ContactBean member;

	GroupMemberRemoveListener(GroupMemberListAdapter adapter,
			ContactBean member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		HintDialog dialog = new HintDialog(adapter.context, 7);
		dialog.setMessage("确定将" + member.getName() + "移出群吗");
		dialog.setListener(new RemoveConfirmCallback(this, member));
		dialog.show();
	}

}
