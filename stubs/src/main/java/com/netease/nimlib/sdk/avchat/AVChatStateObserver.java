// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat;

import java.util.Map;

/** Events of the RTC channel the process has joined. */
public interface AVChatStateObserver {
    void onConnectionTypeChanged(int netType);

    void onJoinedChannel(int code, String audioFile, String videoFile);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onDisconnectServer();

    void onCallEstablished();

    /** Volume per account of those speaking, and the mixed volume. */
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
}
