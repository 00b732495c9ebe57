/*
 * Watches the SMS content provider and, on each change, reads the newest message from the last ten
 * minutes; if its body mentions both 约宝宝 and 验证码, the first four-digit run is posted as an
 * EventSmsReceive. The observer is registered in onCreate and unregistered in onDestroy. Its
 * callbacks run on the handler created with the service, so queries run on that thread.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elnedex.yuebaobao.eventbus.EventSmsReceive;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SmsReceiveService extends Service {

    protected SmsObserver smsObserver;
    Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        smsObserver = new SmsObserver(this, handler);
        registerObserver(smsObserver);
    }

    private void registerObserver(SmsObserver observer) {
        Uri smsUri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(smsUri, true, observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getContentResolver().unregisterContentObserver(smsObserver);
    }

    class SmsObserver extends ContentObserver {

        private Uri smsUri = Uri.parse("content://sms/");

        public SmsObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Any exception from the query, such as a SecurityException when SMS access is not
            // granted, is swallowed so the service keeps running.
            try {
                queryRecentSms();
            } catch (Exception e) {

            }
        }

        public void queryRecentSms() {
            ContentResolver resolver = getContentResolver();
            String[] projection = {"body"};
            // The cutoff is 10 * 60 * 1000 = 600000 ms before now, so only messages dated within
            // the last ten minutes match; with date desc only the first row, the newest, is read.
            String selection = "date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);
            String sortOrder = "date desc";

            Cursor cursor = resolver.query(smsUri, projection, selection, null, sortOrder);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    String code = extractVerifyCode(body);
                    EventSmsReceive eventSmsReceive = new EventSmsReceive(code);
                    // An empty code means no match, and nothing is posted.
                    if (!TextUtils.isEmpty(code)) {
                        EventBus.getDefault()
                                .post(eventSmsReceive);
                    }
                }
                cursor.close();
            }
        }

        private String extractVerifyCode(String smsContent) {
            if (smsContent.contains("约宝宝") && smsContent.contains("验证码")) {
                // The first four consecutive digits win: a qualifying body ending in 123456 yields
                // "1234", and one with only three digits in a row yields "".
                Pattern pattern = Pattern.compile("[0-9]{4}");
                Matcher matcher = pattern.matcher(smsContent);
                if (matcher.find())
                    return matcher.group();
            }
            return "";
        }

    }
}
