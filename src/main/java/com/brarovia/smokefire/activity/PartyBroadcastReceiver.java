/*
 * Receives broadcasts for the party screen and updates PartyActivity's views by action string.
 * "1032" shows a result toast, but only when the screen was opened with partyFrom 11. The collect
 * and cancel actions set the collect state in the adapter of the tab now shown by the pager.
 * "zongcount" and "wocanyu" recount unread items from activity.unreadStore for the first and
 * second tab badges. Unknown actions and a null intent change nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;

/**
 * 派对页广播接收器
 */
final class PartyBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Held for the receiver's lifetime. Every branch reads or writes this activity's fields.
	 */
	private PartyActivity activity;
	
	PartyBroadcastReceiver(final PartyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final String jsonArrayStr = intent.getStringExtra("receive_json");
			if (action.equals("1032")) {
				switch (PartyActivity.partyFrom) {
					case 11:
						activity.showResultToast(jsonArrayStr);
						break;
					default:
						break;
				}
			} else if (action.equals("details_collect_success")) {
				Logger.info("PartyActivity", "details_collect_success ...... ");
				// -1 is the fallback when "current_pos" is missing, and it is passed on unchanged
				// to updateCollectState.
				final int currentPos = intent.getIntExtra("current_pos", -1);
				// Only the visible tab's adapter is updated. Page 0 maps to firstFragment and page
				// 1 to secondFragment, and any other page is ignored.
				switch (activity.viewPager.getCurrentItem()) {
					case 0:
						// "1" marks the item collected. The cancel branch below writes "0".
						activity.firstFragment.getAdapter().updateCollectState(currentPos, "1");
						break;
					case 1:
						activity.secondFragment.getAdapter().updateCollectState(currentPos, "1");
						break;
					default:
						break;
				}
			} else if (action.equals("details_cancle_collect")) {
				final int currentPos = intent.getIntExtra("current_pos", -1);
				switch (activity.viewPager.getCurrentItem()) {
					case 0:
						activity.firstFragment.getAdapter().updateCollectState(currentPos, "0");
						break;
					case 1:
						activity.secondFragment.getAdapter().updateCollectState(currentPos, "0");
						break;
					default:
						break;
				}
			} else if (action.equals("zongcount")) {
				int partyCount = (int) activity.unreadStore
					.countUnreadSentByUserType15("0", SmokeFireApplication.userAccount);
				// The first badge shows the sum of the type 4 and type 15 counts, both queried
				// with "0" and the current userAccount. For example, 2 and 3 give "+5".
				int totalCount = (int) activity.unreadStore
					.countUnreadSentByUserType4("0", SmokeFireApplication.userAccount) + partyCount;
				Log.i("klk", "尽快发来的就是==" + partyCount);
				// A total of zero or less hides both the badge and the tab label, so they never
				// show "+0".
				if (totalCount > 0) {
					activity.firstBadge.setVisibility(View.VISIBLE);
					activity.firstTabLabel.setVisibility(View.VISIBLE);
					activity.firstBadge.setTargetView(activity.firstTabLabel);
					activity.firstBadge.setBadgeGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					activity.firstBadge.setText("+" + totalCount);
					activity.firstBadge.setTextSize(10);
				} else {
					activity.firstTabLabel.setVisibility(View.GONE);
					activity.firstBadge.setVisibility(View.GONE);
				}
			} else if (action.equals("wocanyu")) {
				// 我参与的派对
				int partyCount = (int) activity.unreadStore
					.countUnreadNotFromUserType15("0", SmokeFireApplication.userAccount);
				// The second badge sums the type 15 and type 4 counts of the NotFrom queries, with
				// the same sign rule as the first badge.
				partyCount += (int) activity.unreadStore
					.countUnreadNotFromUserType4("0", SmokeFireApplication.userAccount);
				if (partyCount > 0) {
					activity.secondBadge.setVisibility(View.VISIBLE);
					activity.secondTabLabel.setVisibility(View.VISIBLE);
					activity.secondBadge.setTargetView(activity.secondTabLabel);
					activity.secondBadge.setBadgeGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					activity.secondBadge.setText("+" + partyCount);
					activity.secondBadge.setTextSize(10);
				} else {
					activity.secondBadge.setVisibility(View.GONE);
					activity.secondTabLabel.setVisibility(View.GONE);
				}
			}
		}
	}
}
