/*
 * Subclasses pass their reply codes once through the constructor. onCreate turns them into a
 * receiver registered for the activity's lifetime, and onDestroy removes it. Replies therefore
 * reach onServerResponse only between those two calls. registerReceiver without a handler delivers
 * on the main thread.
 */
package com.brarovia.smokefire.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the screens that wait for server replies. The reply codes given to the constructor
 * ("1001", ...) are the broadcast actions that push.PartyState sends for each line the server
 * writes; while the screen exists, a receiver takes them and hands each to onServerResponse.
 */
public abstract class BaseActivity extends Activity {

	private final String[] actions;
	private BroadcastReceiver receiver;

	protected BaseActivity(String[] actions) {
		this.actions = actions;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null or empty actions register nothing, and onDestroy then finds no receiver to remove.
		if (actions == null || actions.length == 0) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			// A code given twice is added to the filter once.
			if (!filter.hasAction(action)) {
				filter.addAction(action);
			}
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onServerResponse(intent);
			}
		};
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; older
		// versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			// Clearing the field means a later onDestroy cannot unregister the same receiver
			// again.
			receiver = null;
		}
		super.onDestroy();
	}

	/** Called on the main thread with each broadcast whose action was given to the constructor. */
	public abstract void onServerResponse(Intent intent);
}
