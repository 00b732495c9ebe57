// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One conversation of the logged-in account, summed up by its latest message. */
public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Sender of the latest message. */
    String getFromAccount();

    String getRecentMessageId();

    String getContent();

    MsgAttachment getAttachment();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    int getUnreadCount();

    long getTime();

    /** Bit flags kept by the app (bit 0: pinned to the top). */
    long getTag();
}
