/*
 * Single broadcast receiver for the main screen that branches on the intent action. Most actions
 * act directly on MainActivity: logout, finish, tab switch and badge visibility. Action "1064"
 * stores the user's own fields in prefs, and "1060" hands the parsed records to syncContacts.
 * Every action not named here falls through to recounting the unread badges from
 * notificationStore.
 */
package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.util.SmokeFireUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面广播：未读数角标、自己的资料（1064）、临时群组（1060）、异地登录、切换页面
 */
final class MainReceiver extends BroadcastReceiver {

	private MainActivity activity;

	MainReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Read for every action but used only by "1064" and "1060".
		String json = intent.getStringExtra("receive_json");
		if ("get_yididenglu_deguangbo".equals(action)) {
			// 账号在别处登录
			activity.logout();
		} else if ("finish_activity".equals(action)) {
			activity.finish();
		} else if ("look_nearly_people_from_me".equals(action)) {
			activity.selectTab(0);
		} else if ("1064".equals(action)) {
			saveOwnState(json);
		} else if ("1060".equals(action)) {
			// Only a state of "1" is acted on; other replies leave the contacts as they are.
			if ("1".equals(SmokeFireUtils.getState(json))) {
				activity.syncContacts(SmokeFireUtils.parseGroupRecords(json));
			}
		} else if ("show_recent_visitor_point".equals(action)) {
			activity.settingsBadge.setVisibility(View.VISIBLE);
		} else if ("hidden_recent_visitor_point".equals(action)) {
			activity.settingsBadge.setVisibility(View.GONE);
		} else {
			// un_read_message_number, 1023, 1054, Tongzhi, wocanyu: the counts may have changed.
			updateBadges();
		}
	}

	/** Unread chats on the message tab; unread group and party notices on the settings tab. */
	private void updateBadges() {
		// The store's counts are cast to int before they reach showCount.
		showCount(activity.messageBadge, (int) activity.notificationStore.countByReadFlag("0"));
		showCount(activity.settingsBadge, (int) (activity.notificationStore.countUnreadType4("0")
				+ activity.notificationStore.countUnreadType15("0")));
	}

	private static void showCount(com.jauker.widget.BadgeView badge, int count) {
		// Zero hides the badge; 1 to 99 show the number, and 100 or more show "99+", so a count of
		// 150 reads as 99+.
		if (count == 0) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setVisibility(View.VISIBLE);
			if (count < 100) {
				badge.setBadgeCount(count);
			} else {
				badge.setText("99+");
			}
		}
	}

	/** The user's own state: nickname, avatar, sex, bound phone and identity check, kept for later screens. */
	private void saveOwnState(String json) {
		// Any state other than "1" leaves all stored fields unchanged.
		if (!"1".equals(SmokeFireUtils.getState(json))) {
			return;
		}
		try {
			// optString gives an empty string for a missing key, so each field is overwritten even
			// when the reply lacks it.
			JSONObject own = new JSONObject(json);
			activity.prefs.putString("nick_name", own.optString("NNM"));
			activity.prefs.putString("head_icon", own.optString("TIMG"));
			// The same sex value is saved under two keys.
			activity.prefs.putString("sex", own.optString("TSEX"));
			activity.prefs.putString("current_account_sex", own.optString("TSEX"));
			activity.prefs.putString("is_bind_phone", own.optString("TPN"));
			activity.prefs.putString("identifyState", own.optString("IDS"));
		} catch (JSONException e) {
			// On JSON that cannot be parsed, only identifyState is reset; the other keys keep
			// their earlier values.
			activity.prefs.putString("identifyState", "");
		}
	}
}
