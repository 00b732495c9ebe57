/*
 * Receives "1014" broadcasts and keeps only the replies whose selo is "2", which is the value
 * HotBarFragment sends. It parses each kept reply with parseBannerList and passes non-null lists
 * to the fragment's showResults.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

//Broadcast listener
final class HotBarReceiver extends BroadcastReceiver {

	private HotBarFragment fragment;

	HotBarReceiver(HotBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		
		String action = intent.getAction();
		if (action.equals("1014")) {
			String json = intent.getStringExtra("receive_json");
			String selo = SmokeFireUtils.getSelo(json);
			// NearlyBarReceiver gets the same "1014" action and keeps "1", so this check splits
			// one broadcast stream between the two lists.
			if (!TextUtils.isEmpty(selo) && "2".equals(selo)) {
				List data = SmokeFireUtils.parseBannerList(json);
				Logger.debug("BarNearlyFragment", "nearly bar onReceive ..... " + json);
				if (data != null) {
					fragment.showResults(data);
				}
			}
		}
	}
}
