/*
 * Closes the screen it was made for on any click.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen: closes the screen it was made for.
 */
final class BackClickListener implements View.OnClickListener {

	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	/** The byte argument is ignored. */
	BackClickListener(Activity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
