/*
 * Handles the broadcasts that LaunchPartyFragment registers. A "1005" reply whose tupt is "3"
 * becomes the fragment's party list, is appended to UiUtils.launchedParties, and then shows either
 * the empty view or the rows. "refresh_nearly_party" reloads the first page, while "liuyan" and
 * "baoming" redraw the adapter and send "zongcount" through the application.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class LaunchPartyReceiver extends BroadcastReceiver {

	private LaunchPartyFragment fragment;

	LaunchPartyReceiver(LaunchPartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();

			// Read for every action, but only the "1005" branch uses it.
			String json = intent.getStringExtra("receive_json");
			if (action.equals("1005")) {
				String tupt = SmokeFireUtils.getTupt(json);
				if (!TextUtils.isEmpty(tupt) && "3".equals(tupt)) {
					fragment.partyList = SmokeFireUtils
							.parsePartyList(json);
					
					// launchedParties only grows here, so the check below reflects every reply so
					// far; after one non-empty reply, later empty replies still reach showResults.
					UiUtils.launchedParties.addAll(fragment.partyList);
					if (UiUtils.launchedParties == null
							|| UiUtils.launchedParties.equals("")
							|| UiUtils.launchedParties.size() == 0) {
						fragment.listView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
						fragment.emptyView.bringToFront();
					} else {
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.emptyView.setVisibility(View.GONE);
						fragment.showResults(fragment.partyList);
					}
				}
			} else if (action.equals("refresh_nearly_party")) {
				// mode is left unchanged, so the reply is handled under whatever mode the last
				// gesture set.
				fragment.loadPage(0, "");
			} else if (action.equals("liuyan")) {
				Log.i("er", "进来判断四大皆空");
				fragment.adapter.notifyDataSetChanged();
				Intent intent2 = new Intent("zongcount");
				fragment.app.sendBroadcast(intent2);
			}else if (action.equals("baoming")) {
				fragment.adapter.notifyDataSetChanged();
				Intent intent2 = new Intent("zongcount");
				fragment.app.sendBroadcast(intent2);
			}
		}
	}
}
