/*
 * Binds the member list's RecyclerView (id rv) into ChatRoomPeopleView's mRv with ButterKnife's
 * required lookup, and sets it back to null on unbind.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomPeopleView$$ViewBinder<T extends ChatRoomPeopleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
    }
}
