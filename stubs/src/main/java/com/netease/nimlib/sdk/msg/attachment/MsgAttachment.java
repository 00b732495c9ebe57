// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Body of a non-text message. Custom ones travel as their JSON and are rebuilt by the registered parser. */
public interface MsgAttachment extends Serializable {
    /** @param send true when the JSON goes to the other side, false when it is stored locally */
    String toJson(boolean send);
}
