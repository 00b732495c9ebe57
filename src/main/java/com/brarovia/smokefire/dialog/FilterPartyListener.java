/*
 * Maps the party radio choice of a FilterPeopleDialog to its partyFilter string and logs an
 * analytics event for the specific option.
 */
package com.brarovia.smokefire.dialog;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class FilterPartyListener implements RadioGroup.OnCheckedChangeListener {
	private FilterPeopleDialog filterDialog;
	
	FilterPartyListener(FilterPeopleDialog filterDialog) {
		this.filterDialog = filterDialog;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.party_any:
			// party_any clears the filter to the empty string; checked ids not listed here leave
			// partyFilter unchanged.
			filterDialog.partyFilter = "";
			break;
		case R.id.party_option1:
			MobclickAgent.onEvent(filterDialog.getContext(), "btn_nearbyPeopleVC_sel_party");

			filterDialog.partyFilter = "1";
			break;
		}
	}

}
