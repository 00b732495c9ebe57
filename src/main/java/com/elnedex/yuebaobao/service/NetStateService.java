/*
 * Once the NIM SDK reports a logged-in status, leaves the chat room named by the last start intent
 * and then stops itself. onStartCommand stores roomId and meetingName, onCreate and onDestroy add
 * and remove the online-status observer, and the observer reads the stored pair when LOGINED
 * arrives.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.elnedex.yuebaobao.net.api.ChatRoomApi;

public class NetStateService extends Service {

    private String roomId;
    private String meetingName;

    private Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            // Other status codes are ignored, so the service keeps running until LOGINED. The room
            // is exited and leaveRoom called only when both values are non-empty; if LOGINED comes
            // before any start intent, roomId is still null and the service just stops.
            if (statusCode == StatusCode.LOGINED) {
                if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(
                        meetingName)) {
                    NIMClient.getService(ChatRoomService.class)
                            .exitChatRoom(roomId);
                    ChatRoomApi.getInstance()
                            .leaveRoom(roomId, meetingName, false);
                }
                // Stopping leads to onDestroy, which removes the status observer.
                stopSelf();
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(statusObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(statusObserver, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the system may restart a sticky service with a null intent
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            meetingName = intent.getStringExtra("meetingName");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
