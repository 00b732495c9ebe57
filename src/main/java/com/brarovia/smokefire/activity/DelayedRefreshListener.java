/*
 * Answers a pull-to-refresh by posting message 1 to the chat screen's refreshHandler one second
 * later, so the refresh work runs on that handler.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnRefreshListener;

/**
 * 延迟加载监听
 */
final class DelayedRefreshListener implements OnRefreshListener {
    private FriendsChatActivity activity;

    DelayedRefreshListener(FriendsChatActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onRefresh() {
        activity.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
