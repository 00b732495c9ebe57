/*
 * Looks up ten views of one apply-list row by id inside the row view and stores each in the
 * matching ChatRoomApplyListAdapter.ViewHolder field, casting to the field's type, such as
 * CircleImageView or SexAndAgeView. findRequiredView fails with the quoted field name if an id is
 * absent, and castView fails the same way if the found view has the wrong type. The row layout
 * must therefore contain every id with a matching view class.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomApplyListAdapter$ViewHolder$$ViewBinder<T extends ChatRoomApplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    target.mTvSexAndAge = finder.castView(view, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
    target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    view = finder.findRequiredView(source, R.id.iv_seat_select, "field 'mIvSeatSelect'");
    target.mIvSeatSelect = finder.castView(view, R.id.iv_seat_select, "field 'mIvSeatSelect'");
    view = finder.findRequiredView(source, R.id.tv_seat_num, "field 'mTvSeatNum'");
    target.mTvSeatNum = finder.castView(view, R.id.tv_seat_num, "field 'mTvSeatNum'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_receive_order_tag, "field 'mTvReceiveOrderTag'");
    target.mTvReceiveOrderTag = finder.castView(view, R.id.tv_receive_order_tag, "field 'mTvReceiveOrderTag'");
  }

  /**
   * Sets every field bound above back to null; a field added to bind must be cleared here too to
   * keep the two lists matched.
   */
  @Override
  public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvSexAndAge = null;
    target.mTvVipLevel = null;
    target.mLlAttestation = null;
    target.rlItem = null;
    target.mIvSeatSelect = null;
    target.mTvSeatNum = null;
    target.mTvState = null;
    target.mTvReceiveOrderTag = null;
  }
}
