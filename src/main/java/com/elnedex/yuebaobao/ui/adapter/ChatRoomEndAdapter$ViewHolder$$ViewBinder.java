/*
 * Fills the five view fields of ChatRoomEndAdapter.ViewHolder from a row's view tree, and later
 * clears them. ButterKnife.bind in the holder's constructor runs bind with the holder as target
 * and the row view as source.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;

public class ChatRoomEndAdapter$ViewHolder$$ViewBinder<T extends ChatRoomEndAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up under source and fails with the quoted field description
    // when it is absent. A layout without any one of these ids therefore breaks binding instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'");
    // castView checks the found view against the field's declared type, so the widget class in the
    // layout must match.
    target.mIvRoomCover = (RoundAngleImageView) finder.castView(view, R.id.iv_room_cover, "field 'mIvRoomCover'");
    view = finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'");
    target.mTvOnlineCount = (ImageTextView) finder.castView(view, R.id.tv_online_count, "field 'mTvOnlineCount'");
    view = finder.findRequiredView(source, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
    target.mLayoutChatRoomEnterRound = (SquareRelativeLayout) finder.castView(view, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
    target.mTvCharroomLabel = (TextView) finder.castView(view, R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvRoomCover = null;
    target.mTvOnlineCount = null;
    target.mLayoutChatRoomEnterRound = null;
    target.mTvNickName = null;
    target.mTvCharroomLabel = null;
  }
}
