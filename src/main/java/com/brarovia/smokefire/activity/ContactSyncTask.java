/*
 * Fills in rows that are missing from the signed-in user's RemindDao table, one row per stored
 * message passed in. Stored rows are checked before inserting, so running it again adds nothing
 * new.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

/**
 * Makes sure every group with stored messages (one latest message per group, from
 * MessageDao.getGroupMessages) has its row in the conversation list.
 */
final class ContactSyncTask implements Runnable {

	private MainActivity activity;
	/**
	 * Raw list; every element is cast to ChatMessage, and anything else throws ClassCastException.
	 */
	private List groupMessages;

	ContactSyncTask(MainActivity activity, List groupMessages) {
		this.activity = activity;
		this.groupMessages = groupMessages;
	}

	@Override
	public void run() {
		RemindDao rows = RemindDao.getInstance(activity.getApplicationContext(),
				SmokeFireApplication.userAccount);
		for (Object item : groupMessages) {
			// Messages that buildChatItem cannot turn into a row return null and are skipped.
			MessageBean row = UiUtils.buildChatItem((ChatMessage) item);
			// The exists check keeps a group that already has a row from getting a duplicate.
			if (row != null && !rows.exists(row)) {
				rows.insert(row);
			}
		}
	}
}
