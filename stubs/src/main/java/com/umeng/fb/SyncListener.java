// Stand-in for the Umeng feedback SDK's SyncListener: told, after a sync, which user replies were
// sent and which developer replies arrived.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> replies);

    void onSendUserReply(List<Reply> replies);
}
