/*
 * Receives the two cost strings confirmed in the cost dialog, stores them on the activity and
 * shows them in costView labelled for men and women.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.dialog.PartyCostCallback;
import com.brarovia.smokefire.util.Logger;

final class LaunchPartyFirstCostListener implements PartyCostCallback {

	private LaunchPartyFirst activity;
	
	LaunchPartyFirstCostListener(LaunchPartyFirst activity) {
		this.activity = activity;
	}
	
	LaunchPartyFirstCostListener(LaunchPartyFirst activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onCostConfirmed(String strCostMan, String strCostWoman) {
		Logger.debug("ParentActivity", "manCost = " + strCostMan + ",womanCost = " + strCostWoman);
		
		activity.manCost = strCostMan;
		activity.womanCost = strCostWoman;
		
		activity.costView.setVisibility(View.VISIBLE);
		// An empty or null cost is shown as 0, e.g. ("50", "") gives "男:50 女:0", while manCost and
		// womanCost keep the raw values.
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(strCostMan)) {
			builder.append("男:" +  strCostMan + " ");
		} else {
			builder.append("男:0 ");
		}
		if (!TextUtils.isEmpty(strCostWoman)) {
			builder.append("女:" + strCostWoman);
		} else {
			builder.append("女:0");
		}
		activity.costView.setText(builder);
	}
	
}
