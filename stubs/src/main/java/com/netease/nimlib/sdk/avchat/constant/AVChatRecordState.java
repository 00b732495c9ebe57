// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.constant;

/** How a call ended, as its call-record message tells. */
public enum AVChatRecordState {
    Missed
}
