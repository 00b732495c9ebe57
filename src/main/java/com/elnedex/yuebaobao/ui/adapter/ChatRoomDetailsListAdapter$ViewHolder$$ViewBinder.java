/*
 * Binds ChatRoomDetailsListAdapter.ViewHolder's cover image, online count,
 * mLayoutChatRoomEnterRound, room name and label to views found by id. It throws if an id is
 * missing or a view has the wrong type, and unbind nulls all five fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomDetailsListAdapter$ViewHolder$$ViewBinder<T extends ChatRoomDetailsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'");
    // Each castView checks the found view against the field's declared class: RoundAngleImageView
    // here, then ImageTextView and SquareRelativeLayout. The item layout must use those classes.
    target.mIvRoomCover = finder.castView(view, R.id.iv_room_cover, "field 'mIvRoomCover'");
    view = finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'");
    target.mTvOnlineCount = finder.castView(view, R.id.tv_online_count, "field 'mTvOnlineCount'");
    view = finder.findRequiredView(source, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
    target.mLayoutChatRoomEnterRound = finder.castView(view, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
    target.mTvCharroomLabel = finder.castView(view, R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
  }

  @Override
  public void unbind(T target) {
    target.mIvRoomCover = null;
    target.mTvOnlineCount = null;
    target.mLayoutChatRoomEnterRound = null;
    target.mTvNickName = null;
    target.mTvCharroomLabel = null;
  }
}
