/*
 * Turns each heartbeat alarm into one queued JSON line. It does nothing when the intent is
 * missing, when it carries another action, or when no account is set, so alarms that fire while no
 * one is logged in queue nothing. The receiver only queues the line through SmokeFireUtils; it
 * neither sends it nor waits for it.
 */
package com.brarovia.smokefire.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes NetworkService's alarm (every five seconds, action SEND_HEARTBEAT) and, while a user is
 * logged in, queues a heartbeat line (TAP 0 with the user's TUID and TUITAG) for RequestThread
 * to send, so the server sees the connection is alive. The server does not answer it.
 */
public class AlarmReceiver extends BroadcastReceiver {

	public static final String ACTION_HEARTBEAT = "com.brarovia.smokefire.receiver.SEND_HEARTBEAT";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A heartbeat without an account id would carry a blank TUID, so it is skipped here.
		if (intent == null || !ACTION_HEARTBEAT.equals(intent.getAction())
				|| TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("TAP", "0");
		map.put("TUID", SmokeFireApplication.userAccount);
		// Unlike the account, the token is not checked for emptiness and goes out as it is.
		map.put("TUITAG", SmokeFireApplication.loginToken);
		// The application context is cast to SmokeFireApplication because the cache lives there.
		SmokeFireUtils.addCachedItem((SmokeFireApplication) context.getApplicationContext(),
				SmokeFireUtils.mapToJsonString(map));
	}
}
