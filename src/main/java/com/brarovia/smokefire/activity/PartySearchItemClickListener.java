/*
 * Opens the details of a party tapped in the search results. The DeviceBean at the tapped position
 * goes to MyLaunchPartyDetailsActivity when its getLevel() equals the logged-in userAccount, and
 * to PartyDetailsActivity otherwise. Both screens get the same four extras: the bean, its brand as
 * party_id, the position and its serial.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.DeviceBean;

final class PartySearchItemClickListener implements com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener {
	private PartySearchActivity activity;
	private PartySearchItemClickListener(PartySearchActivity activity) {
		this.activity = activity;
	}
	PartySearchItemClickListener(PartySearchActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onItemClick(com.huewu.pla.lib.internal.PLA_AdapterView parent, View v,
			int position) {
		DeviceBean bean = (DeviceBean) parent
				.getItemAtPosition(position);
		// Positions with no item end the tap without opening anything.
		if (bean == null)
			return;

		// With a null or empty userAccount nothing opens at all, not even the ordinary details
		// screen.
		if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
			// The account is compared against getLevel(), so a match treats the party as the
			// user's own.
			if (SmokeFireApplication.userAccount.equals(bean
					.getLevel())) {
				Intent intent = new Intent(
						activity.context,
						MyLaunchPartyDetailsActivity.class);
				intent.putExtra("party_info", bean);
				intent.putExtra("party_id", bean.getBrand());
				intent.putExtra("current_pos", position);
				intent.putExtra("countliuyan", bean.getSerial());
				activity.context.startActivity(intent);

			} else {
				Intent intent = new Intent(
						activity.context,
						PartyDetailsActivity.class);
				intent.putExtra("party_info", bean);
				intent.putExtra("party_id", bean.getBrand());
				intent.putExtra("current_pos", position);
				intent.putExtra("countliuyan", bean.getSerial());
				activity.context.startActivity(intent);
			}
		}
	}
}
