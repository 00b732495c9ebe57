/*
 * Makes onServerResponse final so it only forwards each reply intent to onBroadcast, which
 * subclasses implement instead.
 */
package com.brarovia.smokefire.activity.base;

import android.content.Intent;

/**
 * A BaseActivity whose subclasses take the server's replies in onBroadcast.
 */
public abstract class BroadcastActivity extends BaseActivity {

	protected BroadcastActivity(String[] actions) {
		super(actions);
	}

	@Override
	public final void onServerResponse(Intent intent) {
		onBroadcast(intent);
	}

	public abstract void onBroadcast(Intent intent);
}
