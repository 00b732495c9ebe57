/*
 * Handles two toolbar buttons on party search. iv_speaker clears the search text and hides the
 * search button, and iv_image_left hides the keyboard before running the activity's back handling.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

final class PartySearchToolbarListener implements View.OnClickListener {
	private PartySearchActivity activity;
	private PartySearchToolbarListener(PartySearchActivity activity) {
		this.activity = activity;
	}
	PartySearchToolbarListener(PartySearchActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_speaker:
			// Setting the text fires any TextWatcher attached to the search field, just as typing
			// does.
			activity.searchEdit.setText("");
			activity.searchButton.setVisibility(View.GONE);
			break;
		case R.id.iv_image_left:
			UiUtils.hideKeyboard(activity.context,
					activity.backButton);
			activity.onBackPressed();
			break;
		
		}
	}
}
