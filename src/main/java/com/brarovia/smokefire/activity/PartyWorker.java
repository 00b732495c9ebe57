/*
 * Runnable for a worker thread that blocks while uploading activity.imagePath.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Uploads the party picture off the main thread and posts the result to the screen's handler
 * as what 0.
 */
final class PartyWorker implements Runnable {

	private final LaunchPartySecond activity;

	PartyWorker(LaunchPartySecond activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					SmokeFireUtils.uploadSmallImage(activity.imagePath)));
		} catch (DataException e) {
			e.printStackTrace();
			// A failure still posts what 0 with a null result, so the handler can close the
			// loading dialog.
			activity.handler.sendMessage(activity.handler.obtainMessage(0, null));
		}
	}
}
