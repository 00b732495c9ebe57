/*
 * Background job that opens the user's TempGroupDao and has it delete what is not in the given
 * list.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.storage.TempGroupDao;

import java.util.List;

/**
 * Drops the messages of temporary groups the user is no longer in: the list (DetailBean) is the
 * server's current temporary groups (reply 1060).
 */
final class ListSyncTask implements Runnable {

	private MainActivity activity;
	private List groups;

	ListSyncTask(MainActivity activity, List groups) {
		this.activity = activity;
		this.groups = groups;
	}

	@Override
	public void run() {
		// SmokeFireApplication.userAccount is read when run() executes, not when the task is
		// built.
		TempGroupDao.getInstance(activity.getApplicationContext(), SmokeFireApplication.userAccount)
				.deleteNotIn(groups);
	}
}
