/*
 * Connects SeatView's six view fields to the views with matching ids in a source, and clears them
 * again. bind must run after the seat layout is inflated, because every lookup is required and
 * fails when its id is absent. unbind sets each field back to null.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SeatView$$ViewBinder<T extends SeatView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is the text ButterKnife puts in its error when the lookup
        // or the cast fails.
        target.mVRippleView = finder.castView((View) finder.findRequiredView(source, R.id.v_ripple_view,
                "field 'mVRippleView'"), R.id.v_ripple_view, "field 'mVRippleView'");
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view,
                "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name,
                "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mLayoutRippleOut = finder.castView((View) finder.findRequiredView(source, R.id.layout_ripple_out,
                "field 'mLayoutRippleOut'"), R.id.layout_ripple_out, "field 'mLayoutRippleOut'");
        target.mIvHeadViewTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view_tag,
                "field 'mIvHeadViewTag'"), R.id.iv_head_view_tag, "field 'mIvHeadViewTag'");
        target.mIvChatRoomReceiver = finder.castView((View) finder.findRequiredView(source, R.id.iv_chat_room_receiver
                , "field 'mIvChatRoomReceiver'"), R.id.iv_chat_room_receiver, "field 'mIvChatRoomReceiver'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to its views.
        target.mVRippleView = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mLayoutRippleOut = null;
        target.mIvHeadViewTag = null;
        target.mIvChatRoomReceiver = null;
    }
}
