/*
 * Reuses GroupImageUploadTask's upload and posting, aimed at the temporary chat's handler instead
 * of the group chat's.
 */
package com.brarovia.smokefire.activity;

/**
 * Uploads a temporary group chat picture off the main thread; the result goes to the chat's
 * handler (what 0).
 */
final class PhotoUploadRunnable extends GroupImageUploadTask {

	PhotoUploadRunnable(TempGroupChatActivity activity, String path) {
		super(activity.handler, path);
	}
}
