/*
 * Turns developer replies from the feedback conversation sync into one system notification that
 * opens the conversation screen when tapped. Only onReceiveDevReply acts. The LogoActivity
 * supplies the context for the notification service, the pending intent and the app icon.
 */
package com.brarovia.smokefire.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.umeng.fb.ConversationActivity;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;

import java.util.List;

/**
 * 反馈监听器
 */
final class FeedbackSyncListener implements Conversation.SyncListener {

	/**
	 * Activity
	 */
	private LogoActivity activity;

	/**
	 * 私有构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	private FeedbackSyncListener(LogoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	FeedbackSyncListener(LogoActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onSendUserReply(List replies) {
	}

	@Override
	public final void onReceiveDevReply(List<DevReply> list) {
		// A null or empty sync result posts nothing.
		if ((list == null) || (list.size() == 0)) {
			return;
		}
		String title = "有新的回复";
		String text = "";
		// One reply shows its own text; three replies show a count line with 3 instead.
		if (list.size() == 1) {
			text = list.get(0).getContent();
		} else {
			text = "有 " + list.size() + "条反馈";
		}
		try {
			NotificationManager manager = (NotificationManager) this.activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intent = new Intent(this.activity, ConversationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Using uptime as the request code varies it between calls, and FLAG_UPDATE_CURRENT
			// refreshes the extras if an existing pending intent matches.
			int requestCode = (int) SystemClock.uptimeMillis();
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this.activity, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			int smallIcon = this.activity
					.getPackageManager()
					.getPackageInfo(this.activity.getPackageName(), 0).applicationInfo.icon;
			Notification notification = new NotificationCompat.Builder(
					this.activity).setSmallIcon(smallIcon)
					.setContentTitle(title).setTicker(title)
					.setContentText(text).setAutoCancel(true)
					.setContentIntent(pendingIntent).build();
			// A fixed id of 0 means a newer notification replaces the one already shown.
			manager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
