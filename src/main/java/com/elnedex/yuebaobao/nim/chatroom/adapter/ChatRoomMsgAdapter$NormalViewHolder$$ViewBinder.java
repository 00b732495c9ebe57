/*
 * Binds NormalViewHolder's mTvMessage to the tv_message view found in source, throwing if the row
 * layout lacks that id; unbind sets the field back to null.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomMsgAdapter$NormalViewHolder$$ViewBinder<T extends ChatRoomMsgAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    }

    @Override
    public void unbind(T target) {
        target.mTvMessage = null;
    }
}
