/*
 * Acts on the temporary group info screen, using groupDetail for everything tied to the party and
 * pageData for the member list. The leave and party actions do nothing until groupDetail is set.
 * Leaving goes through a HintDialog. Opening the party picks the owner or participant screen by
 * comparing the current account with the group's getLevel.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Temporary group info: back; leave the group (asks first, then the leave report RT 18 for the
 * party, reply "1027"); the members' phone book; the party's details (the owner's editable page
 * for the owner).
 */
final class TempGroupInfoClickListener implements View.OnClickListener {

	private final TempGroupInfoActivity activity;

	private TempGroupInfoClickListener(TempGroupInfoActivity activity) {
		this.activity = activity;
	}

	TempGroupInfoClickListener(TempGroupInfoActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon2:
			activity.finish();
			break;
		case R.id.group_more:
			if (activity.groupDetail == null) {
				break;
			}
			HintDialog dialog = new HintDialog(activity, 7);
			dialog.setMessage(activity.getString(R.string.exit_temp_group_confirm));
			dialog.setListener(new AgeEditCallback() {
				@Override
				public void onConfirm() {
					// Only confirm reaches the server, and the report carries the party id from
					// getBrand with code "18".
					SmokeFireUtils.sendPartyReportRecord(
							(SmokeFireApplication) activity.getApplicationContext(), "",
							activity.groupDetail.getBrand(), "18", "");
				}
			});
			dialog.show();
			break;
		case R.id.all_colleagues:
			Intent phones = new Intent(activity, TempMemberPhoneActivity.class);
			// The members go as a new ArrayList, so the extra is Serializable whatever list type
			// pageData is. When pageData is null an empty list goes instead, so
			// TempMemberPhoneActivity always receives a list.
			phones.putExtra("members_info", (Serializable) (activity.pageData == null
					? new ArrayList() : new ArrayList(activity.pageData)));
			activity.startActivity(phones);
			break;
		case R.id.my_statistics:
		case R.id.edit_colleague:
			if (activity.groupDetail == null) {
				break;
			}
			// Compares SmokeFireApplication.userAccount with getLevel, so userAccount has to be
			// non-null when this runs. A match opens MyLaunchPartyDetailsActivity; otherwise
			// SignupSuccessPartyDetailsActivity opens.
			boolean owner = SmokeFireApplication.userAccount.equals(activity.groupDetail.getLevel());
			Intent party = new Intent(activity, owner ? MyLaunchPartyDetailsActivity.class
					: SignupSuccessPartyDetailsActivity.class);
			party.putExtra("party_info", activity.groupDetail);
			party.putExtra("party_id", activity.groupDetail.getBrand());
			party.putExtra("current_pos", -1);
			party.putExtra("countliuyan", activity.groupDetail.getSerial());
			activity.startActivity(party);
			break;
		default:
			break;
		}
	}
}
