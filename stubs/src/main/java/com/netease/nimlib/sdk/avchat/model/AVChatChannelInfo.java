// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.model;

/** A multi-party RTC channel that was created. */
public class AVChatChannelInfo {
    private final String channelName;
    private final String extraMessage;
    private final long timetagMs;

    public AVChatChannelInfo(String channelName, String extraMessage, long timetagMs) {
        this.channelName = channelName;
        this.extraMessage = extraMessage;
        this.timetagMs = timetagMs;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public long getTimetagMs() {
        return timetagMs;
    }
}
