/*
 * Posts a status-bar notification for one incoming chat message and keeps a per-conversation count
 * in the application's keyed cache. A message with a non-empty send group id is counted under that
 * group id, and any other message is counted under its sender's user id. The same id, cast to int,
 * is the notification id, so each later message from that conversation replaces the earlier
 * notification and shows the running count. The constructor looks up the notification manager and
 * the application once, and showNotification does nothing when the message is null.
 */
package com.brarovia.smokefire.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.model.ChatMessage;

/**
 * 负责通知用户有新消息
 */
public final class MessageNotifier {
    private Context context;
    private ChatMessage message;
    private NotificationManager notificationManager;
    private SmokeFireApplication app;
    
    /**
     * The cast at the end throws ClassCastException unless the context's application context is a
     * SmokeFireApplication.
     */
    public MessageNotifier(Context context, ChatMessage message) {
        super();
        this.context = context;
        this.message = message;
        
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        
        this.app = (SmokeFireApplication) context.getApplicationContext();
    }
    
    /**
     * 发状态栏通知给用户
     */
    public final void showNotification() {
        if (message != null) {
            CharSequence tickerText;
            CharSequence contentTitle;
            CharSequence contentText;
            int count;
            long notificationId;
            
            // A null or empty group id takes the else branch, so direct messages are keyed by the
            // sender's user id.
            if (!TextUtils.isEmpty(message.getSendGroupId())) {
                // Long.parseLong throws NumberFormatException for a non-numeric id, and nothing in
                // this method catches it.
                notificationId = Long.parseLong(message.getSendGroupId());
                
                // The counter is read, or first stored as 0, and then incremented and written
                // back, so the first message in a conversation stores 1 and the third stores 3.
                if (app.getKeyedCache().containsKey(message.getSendGroupId())) {
                    count = app.getKeyedCache().get(message.getSendGroupId());
                } else {
                    count = 0;
                    app.getKeyedCache().put(message.getSendGroupId(), count); // 初始化为0
                }
                
                ++count; // 记录条数加1
                
                // The put below overwrites any earlier value, including the 0 stored just above.
                app.getKeyedCache().remove(message.getSendGroupId());
                app.getKeyedCache().put(message.getSendGroupId(), count);
                
                tickerText = message.getMessageIngroupName() + ":"
                        + message.getContent();
                
                contentTitle = message.getMessageIngroupName();
                contentText = message.getContent();
            } else {
                // The same counting rules as the group branch apply here, keyed by the sender's
                // user id instead.
                notificationId = Long.parseLong(message.getSendUserId());
                
                if (app.getKeyedCache().containsKey(message.getSendUserId())) {
                    count = app.getKeyedCache().get(message.getSendUserId());
                } else {
                    count = 0;
                    app.getKeyedCache().put(message.getSendUserId(), count); // 初始化为0
                }
                
                ++count; // 记录条数加1
                
                app.getKeyedCache().remove(message.getSendUserId());
                app.getKeyedCache().put(message.getSendUserId(), count);
                
                tickerText = message.getSendUserName() + ":"
                        + message.getContent();
                
                contentTitle = message.getSendUserName();
                contentText = message.getContent();
            }
            
            
            long when = System.currentTimeMillis();
            
            Notification notification = new Notification(
                    R.drawable.ic_notification_small, tickerText, when);
            
            // Plain assignment replaces any existing flags, so auto-cancel is the only flag set.
            notification.flags = Notification.FLAG_AUTO_CANCEL; // 在通知栏上点击此通知后自动清除此通知
            // OR-ing keeps any existing defaults and adds the system sound.
            notification.defaults |= Notification.DEFAULT_SOUND;
            
            // 系统缺省的消息通知展示
            notification.contentView = null;
            
            // 点击通知时跳转到此处
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra("from_where", 101);
            
            // Every notification uses request code 0 and an equal intent, so all of them share one
            // PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, 0);
            
            // For example, a group named Team with a stored count of 3 gets the title "Team
            // (3条新消息)".
            notification.setLatestEventInfo(context, contentTitle + " ("
                    + count + "条新消息)", contentText, contentIntent);
            
            // The cast keeps only the low 32 bits of the id, so two ids that differ only above
            // that range share one notification slot.
            notificationManager.notify((int) notificationId, notification);
        }
    }
}
