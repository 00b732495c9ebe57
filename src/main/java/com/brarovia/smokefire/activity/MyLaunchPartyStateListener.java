/*
 * Swaps the party details bottom area by selected index. -3 shows the join layout and hides the
 * leave-word layout. -2 does the reverse unless the expression layout is visible, and any other
 * index changes nothing.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.view.OnIndexSelectedListener;

final class MyLaunchPartyStateListener implements OnIndexSelectedListener {

	private MyLaunchPartyDetailsActivity activity;

	MyLaunchPartyStateListener(
			MyLaunchPartyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndexSelected(int index) {
		switch (index) {
		case -3:
			activity.joinLayout.setVisibility(View.VISIBLE);
			activity.leaveWordLayout.setVisibility(View.GONE);
			break;

		case -2:
			if (activity.expressionLayout.getVisibility() != View.VISIBLE) {
				activity.leaveWordLayout.setVisibility(View.VISIBLE);
				activity.joinLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

}
