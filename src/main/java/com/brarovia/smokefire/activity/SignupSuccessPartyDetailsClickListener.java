/*
 * Each action that needs the party does nothing while partyInfo is null. The opened screens
 * receive the party as party_info. The details screen also receives the id from getBrand and the
 * count from getSerial.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.ShareHelper;

/**
 * Clicks on the signed-up party screen: back closes it, pay opens the sign-up (payment) screen,
 * share shares the party, the party row opens its details, and a tap on the first-visit guide
 * hides the guide for good.
 */
final class SignupSuccessPartyDetailsClickListener implements View.OnClickListener {

	private final SignupSuccessPartyDetailsActivity activity;

	SignupSuccessPartyDetailsClickListener(SignupSuccessPartyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerbar_leftbutton_imageview:
			activity.finish();
			break;
		case R.id.signed_party_pay_button:
			if (activity.partyInfo != null) {
				Intent intent = new Intent(activity, SignUpActivity.class);
				intent.putExtra("party_info", activity.partyInfo);
				activity.startActivity(intent);
			}
			break;
		case R.id.party_details_share_button:
			if (activity.partyInfo != null) {
				// Shares through ShareHelper keyed by the party id from getBrand. The arguments
				// are getRank, an image path built from getGrade, an empty string, a share page
				// built from the same id, and getZone.
				ShareHelper.getInstance(activity, activity.partyInfo.getBrand(), 0).shareOneKey(
						activity.partyInfo.getRank(),
						"http://203.0.113.1:8080/DayNight/GetImage?path=" + activity.partyInfo.getGrade(), "",
						"http://203.0.113.1/Share/party.aspx?PID=" + activity.partyInfo.getBrand(),
						activity.partyInfo.getZone());
			}
			break;
		case R.id.sign_up_details_layout:
			if (activity.partyInfo != null) {
				Intent intent = new Intent(activity, PartyDetailsActivity.class);
				intent.putExtra("party_info", activity.partyInfo);
				intent.putExtra("party_id", activity.partyInfo.getBrand());
				intent.putExtra("countliuyan", activity.partyInfo.getSerial());
				activity.startActivity(intent);
			}
			break;
		case R.id.party_details_success_layout:
		case R.id.signed_party_one_sign_img:
		case R.id.signed_party_two_sign_img:
			// A tap on any of the three guide views hides all three at once and stores 1 under
			// is_frist_in_report_page in preferences.
			activity.successView.setVisibility(View.GONE);
			activity.stepOneImage.setVisibility(View.GONE);
			activity.stepTwoImage.setVisibility(View.GONE);
			activity.preferences.putInt("is_frist_in_report_page", 1);
			break;
		default:
			break;
		}
	}
}
