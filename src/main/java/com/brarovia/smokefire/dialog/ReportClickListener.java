/*
 * Sends a report when one of a ReportDialog's options is tapped. The tapped option's trimmed label
 * becomes the report text, and the option number together with the dialog's reportType selects the
 * numeric code passed as a string to SmokeFireUtils.sendPartyReportRecord. Types 10 and 12 send an
 * empty owner id, while 11 and 13 send the dialog's ownerId. Every tap ends with dismiss, whether
 * or not anything was sent.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class ReportClickListener implements View.OnClickListener {
	private ReportDialog reportDialog;
	
	ReportClickListener(ReportDialog reportDialog) {
		this.reportDialog = reportDialog;
	}
	
	@Override
	public void onClick(View v) {
		// Stays empty for the cancel button, which matches no option case and only reaches the
		// final dismiss.
		String report = "";
		switch (v.getId()) {
		case R.id.report_button_option1:
			report = reportDialog.option1.getText().toString().trim();
			// Option 1 codes are "7", "5", "1" and "13" for types 10, 11, 12 and 13.
			switch (reportDialog.reportType) {
			case 10:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 7 + "", report);
				break;
			case 11:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 5 + "", report);
				break;
			case 12:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 1 + "", report);
				break;
			case 13:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 13 + "", report);
				break;
			case R.id.report_button_cancel:
				reportDialog.dismiss();
				break;
			default:
				break;
			}
			break;
		case R.id.report_button_option2:
			report = reportDialog.option2.getText().toString().trim();
			// Option 2 codes are "8", "6", "2" and "14" for types 10 to 13. For example, a type 10
			// report from FriendMoreDialog sends the friend id, an empty owner, "8" and the label
			// text.
			switch (reportDialog.reportType) {
			case 10:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 8 + "", report);
				break;
			case 11:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 6 + "", report);
				break;
			case 12:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 2 + "", report);
				break;
			case 13:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 14 + "", report);
				break;				
			default:
				break;
			}
			break;
		case R.id.report_button_option3:
			report = reportDialog.option3.getText().toString().trim();
			// Option 3 has codes only for types 10, 11 and 12 ("9", "11" and "3"); type 13 sends
			// nothing.
			switch (reportDialog.reportType) {
			case 10:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 9 + "", report);
				break;
			case 11:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 11 + "", report);
				break;
			case 12:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 3 + "", report);
				break;
			default:
				break;
			}
			break;
		case R.id.report_button_option4:
			report = reportDialog.option4.getText().toString().trim();
			// Option 4 has codes only for types 11 and 12 ("12" and "4"), matching the types under
			// which ReportDialog shows a fourth option.
			switch (reportDialog.reportType) {
			case 11:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, reportDialog.ownerId, 12 + "", report);
				break;
			case 12:
				SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) reportDialog.getContext().getApplicationContext(), reportDialog.partyId, "", 4 + "", report);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		// Runs after every branch, so taps that send nothing still close the dialog.
		reportDialog.dismiss();
	}

}
