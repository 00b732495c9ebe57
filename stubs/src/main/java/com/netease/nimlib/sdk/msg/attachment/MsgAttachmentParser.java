// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Rebuilds a custom attachment from the JSON its toJson(true) gave. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String json);
}
