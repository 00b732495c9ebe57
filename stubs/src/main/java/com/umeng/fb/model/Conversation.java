// Stand-in for the Umeng feedback SDK's Conversation: the feedback conversation, kept in the app's
// preferences. A sync sends the user's new replies (they are then marked sent and handed back to
// the listener) and fetches developer replies, of which the stand-in has none.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    /** The older form of the sync listener. */
    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> replies);

        void onSendUserReply(List<Reply> replies);
    }

    private static final String PREFS = "umeng_feedback";
    private static final String REPLIES = "replies";
    private static final String SENT = "sent";

    private final SharedPreferences prefs;
    private final List<Reply> replies = new ArrayList<Reply>();
    private int sent;

    public Conversation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sent = prefs.getInt(SENT, 0);
        try {
            JSONArray array = new JSONArray(prefs.getString(REPLIES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String type = o.getString("type");
                long time = o.getLong("created_at");
                replies.add(Reply.DEV.equals(type) ? new DevReply(o.getString("content"), time)
                        : new Reply(o.getString("content"), type, time));
            }
        } catch (JSONException e) {
            replies.clear();
            sent = 0;
        }
    }

    public List<Reply> getReplyList() {
        return Collections.unmodifiableList(replies);
    }

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content, Reply.USER, System.currentTimeMillis()));
        save();
    }

    /**
     * Nothing leaves the device in this stub: new user replies are only marked sent. The Umeng SDK
     * uploads them to its server.
     */
    public synchronized void sync(final com.umeng.fb.SyncListener listener) {
        final List<Reply> sentNow = new ArrayList<Reply>();
        for (int i = sent; i < replies.size(); i++) {
            if (replies.get(i).isUserReply()) {
                sentNow.add(replies.get(i));
            }
        }
        sent = replies.size();
        save();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSendUserReply(sentNow);
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                }
            });
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply r : replies) {
                array.put(new JSONObject().put("content", r.content).put("type", r.type)
                        .put("created_at", r.createdAt));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(REPLIES, array.toString()).putInt(SENT, sent).apply();
    }
}
