/*
 * Applies the choices from the party filter dialog to the nearby-party list of NearlyFragment. It
 * stores the type, the date range and the count on NearlyPartyLayout, and then sends a
 * nearby-party request with the same values.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.FilterPartyCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class NearlyFilterCallback implements FilterPartyCallback {
	private NearlyFragment owner;
	
	NearlyFilterCallback(NearlyFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFilterConfirmed(String typeString, String timeString, String numberString) {
		// If the layout is not built yet, the filter is dropped and no request is sent.
		if (owner.partyLayout == null) {
			return;
		}
		owner.partyLayout.setSelectType(typeString);
		if (!timeString.equals("1") && !timeString.equals("2")) {
			timeString.equals("3");
		}
		// The begin and end dates both come from the same timeString, so the range stored on the
		// layout matches the one sent.
		String beginDate = SmokeFireUtils.getPartyBeginDate(timeString);
		String endDate = SmokeFireUtils.getPartyEndDate(timeString);
		owner.partyLayout.setSelectBeginDate(beginDate);
		owner.partyLayout.setSelectEndDate(endDate);
		owner.partyLayout.setSelectProCount(numberString);
		// The layout is flagged as the current page before the request goes out.
		owner.partyLayout.setIsThisPage(true);
		SmokeFireApplication application = (SmokeFireApplication) owner.getActivity().getApplicationContext();
		// The last four filter arguments are sent as empty strings.
		SmokeFireUtils.sendNearlyParty(application, "1", "5", typeString, beginDate, endDate, numberString, "", "",
				"", "");
	}
}
