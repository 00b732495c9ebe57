/*
 * Binds RedEnvelopeViewHolder's mTvChatGiftMessage to the tv_chat_gift_message view in source,
 * failing at bind time when the id is missing; unbind sets the field back to null.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomMsgAdapter$RedEnvelopeViewHolder$$ViewBinder<T extends ChatRoomMsgAdapter.RedEnvelopeViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
        target.mTvChatGiftMessage = finder.castView(view, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
    }

    @Override
    public void unbind(T target) {
        target.mTvChatGiftMessage = null;
    }
}
