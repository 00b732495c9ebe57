/*
 * follow sends the request. Only on success does it call the subclass's onFollowed with the row as
 * given and post an EventAttentionState marking the user as followed. On failure only the base
 * callback runs, and the page is left unchanged.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the ranking presenters: loads one ranking and follows the users on it. A follow names
 * its row as the page gave it (type 0 with position 1..3 for the podium, else a row index); the
 * other pages learn of it through EventAttentionState.
 */
public abstract class RankPresenter<V> extends BasePresenter<V> {

    public void follow(final String userId, final int position, final int type) {
        request(AttentionApi2.attention(userId), new Callback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention data) {
                // The subclass updates its own row first, then the event tells the other pages.
                onFollowed(position, type);
                EventAttentionState event = new EventAttentionState();
                event.userId = userId;
                event.isAttention = "1";
                EventBus.getDefault().post(event);
            }
        });
    }

    /** The page shows the row followed, with a toast. */
    protected abstract void onFollowed(int position, int type);
}
