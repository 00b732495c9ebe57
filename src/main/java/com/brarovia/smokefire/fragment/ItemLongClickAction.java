/*
 * Runs after the user confirms the delete dialog opened by a long press on a message row. It
 * removes that conversation from chatStore, refreshes the list, and then clears the unread state
 * that matches the row's type.
 */
package com.brarovia.smokefire.fragment;

import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.MessageBean;

final class ItemLongClickAction implements AgeEditCallback {
	private final AdapterView target;
	private final int position;
	private ItemLongClickListener listener;

	ItemLongClickAction(ItemLongClickListener listener, AdapterView target, int position) {
		this.listener = listener;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onConfirm() {
		// The bean is read again by position when the dialog is confirmed, so the position must
		// still point at the same row.
		MessageBean bean = (MessageBean) target.getItemAtPosition(position);
		int type = Integer.parseInt(bean.getType());
		// The store key is the type turned back into a decimal string, so a type of "03" is passed
		// as "3".
		listener.owner.chatStore.delete("" + type, bean.getUserOrGroupId());
		listener.owner.refreshList();
		switch (type) {
		case 0:
			listener.owner.messageCounter.markSystemRead();
			break;
		case 1:
			listener.owner.messageCounter.markUserMessagesRead(bean.getUserOrGroupId());
			break;
		case 2:
			listener.owner.messageCounter.markAlertsRead();
			break;
		case 3:
			listener.owner.messageCounter.markGroupMessagesRead(bean.getUserOrGroupId());
			break;
		case 4:
			listener.owner.messageCounter.markNoticesRead();
			break;
		case 5:
			// Type 5 rows clear all of groupStore, not one entry by id.
			listener.owner.groupStore.deleteAll();
			break;
		}
	}
}
