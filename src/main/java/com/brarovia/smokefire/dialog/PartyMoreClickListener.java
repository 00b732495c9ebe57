/*
 * Handles a PartyMoreDialog. The report entry logs an analytics event and opens a ReportDialog of
 * type 11 for the party and its owner; any tap then dismisses the menu.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class PartyMoreClickListener implements View.OnClickListener {
	private PartyMoreDialog partyDialog;
	
	PartyMoreClickListener(PartyMoreDialog partyDialog) {
		this.partyDialog = partyDialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_more_button_report:
			MobclickAgent.onEvent(partyDialog.getContext(), "btn_partyDetails_report");
			ReportDialog dialog = new ReportDialog(partyDialog.getContext(), partyDialog.partyId, partyDialog.ownerId, 11);
			dialog.show();
			break;
		default:
			break;
		}
		partyDialog.dismiss();
	}

}
