/*
 * Closes the party screen when the back arrow is tapped. Other ids are ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 派对返回点击事件监听器
 */
final class PartyBackClickListener implements View.OnClickListener {
	
	private PartyActivity activity;
	
	private PartyBackClickListener(final PartyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte is unused and only routes callers to the private constructor.
	 */
	PartyBackClickListener(final PartyActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_arrow:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
