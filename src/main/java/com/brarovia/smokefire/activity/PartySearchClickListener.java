/*
 * A click stores the search field's on-screen location in pageOffsets. That location goes with the
 * empty layout and the value 2 to UiUtils.addOverlay, which draws an overlay over the page.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

final class PartySearchClickListener implements View.OnClickListener {
	private PartySearchActivity activity;
	PartySearchClickListener(PartySearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.pageOffsets = UiUtils.getViewLocation(
				activity.searchEdit);
		UiUtils.addOverlay(
				activity.context, 
				activity.pageOffsets,
				activity.emptyLayout, 
				2);
	}
}
