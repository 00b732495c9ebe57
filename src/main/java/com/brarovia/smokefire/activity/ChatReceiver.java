/*
 * Handles broadcasts for the open chat screen. On action "1023" it parses the receive_json extra
 * into a ProductBean and, when it describes this chat's friend, refreshes the screen. The refresh
 * sets the title from a saved remark if one exists, else from the bean's title, reloads the
 * friend's messages from friendDao and scrolls the list to the end. A pending shareUrl is then
 * sent as a message, and the activity's messageReceiver is unregistered when set and ready.
 */
package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class ChatReceiver extends BroadcastReceiver {

    private FriendsChatActivity activity;

    ChatReceiver(FriendsChatActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, or any action other than "1023", leaves the screen unchanged.
        if (intent != null) {
            String action = intent.getAction();
            String receiver_json = intent.getStringExtra("receive_json");
            //刷新UI
            if (action.equals("1023")) {
                // Only the answer that describes this chat's friend is taken; others leave the
                // screen as it is and the receiver keeps listening.
                ProductBean parsed = SmokeFireUtils.parseReceiverInfo(receiver_json);
                if (parsed != null && TextUtils.equals(activity.friendId, parsed.getDescription())) {
                    activity.friend = parsed;
                    // A remark stored for the friend takes priority over the title in the parsed
                    // bean.
                    if (activity.messageDao.hasRemark(activity.friendId)) {
                        String chatTitle = activity.messageDao.getRemark(activity.friendId);
                        activity.titleView.setText(chatTitle);
                    } else {
                        activity.titleView.setText(activity.friend.getTitle());
                    }
                    activity.messages = activity.friendDao.getMessagesFromUser(activity.friend.getDescription(), "0");
                    activity.chatAdapter.setMessages(activity.messages);
                    // Selecting position getCount() moves the list to its last item.
                    activity.messageList.setSelection(activity.chatAdapter.getCount());
                    if (!TextUtils.isEmpty(activity.shareUrl)) {
                        activity.sendMessage(activity.shareUrl, "", "", "", "");
                    }
                    if (activity.messageReceiver != null && activity.ready) {
                        activity.unregisterReceiver(activity.messageReceiver);
                    }
                }
            }
        }
    }
}
