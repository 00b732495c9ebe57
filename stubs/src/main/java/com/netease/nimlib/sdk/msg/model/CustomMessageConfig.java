// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Per-message switches: whether the receiver is notified and whether it counts as unread. */
public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
