/*
 * Callbacks the recent chat list makes to its screen, plus two lookups the rows use to turn a last
 * message into text. The attachment digest is asked first, then the remote content.
 */
package com.elnedex.yuebaobao.nim.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What the recent chat list needs from its screen.
 */
public interface RecentContactListener {

    void onDataLoaded();

    void onUnreadChanged(int count);

    void onItemClick(RecentContact recent);

    /** Text shown for a message with this attachment, or null for the default. */
    String getAttachmentDigest(MsgAttachment attachment);

    /** Text the last message carries in its remote extension, or null. */
    String getRemoteContent(RecentContact recent);
}
