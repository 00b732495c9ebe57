/*
 * Closes the review overlay: hides it, then asks UiUtils to hide the keyboard using that overlay
 * view.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

final class PartyDetailsReviewCancelListener implements View.OnClickListener {
	
	private PartyDetailsActivity activity;
	
	PartyDetailsReviewCancelListener(PartyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reviewOverlay.setVisibility(View.GONE);
		UiUtils.hideKeyboard(activity.context, activity.reviewOverlay);
	}

}
