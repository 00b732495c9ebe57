/*
 * Switches between the review layout and the input layout on index callbacks. -3 shows review and
 * hides input, -2 shows input only while the expression panel is not visible, and any other index
 * changes nothing.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.view.OnIndexSelectedListener;

final class PartyDetailsVisibilityListener implements OnIndexSelectedListener {
	
	private PartyDetailsActivity activity;
	
	PartyDetailsVisibilityListener(PartyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndexSelected(int index) {
		switch (index) {
		case -3:
			activity.reviewLayout.setVisibility(View.VISIBLE);
			activity.inputLayout.setVisibility(View.GONE);
			break;
		case -2:
			// 表情面板显示时保持现状
			if (activity.expressionInput.getVisibility() != View.VISIBLE) {
				activity.inputLayout.setVisibility(View.VISIBLE);
				activity.reviewLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

}
