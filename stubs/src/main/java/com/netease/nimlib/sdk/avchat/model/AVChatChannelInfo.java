// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.model;

/** A multi-party RTC channel that was created. */
public class AVChatChannelInfo {
}
