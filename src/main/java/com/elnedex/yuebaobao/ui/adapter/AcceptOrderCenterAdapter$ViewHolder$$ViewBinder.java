/*
 * Binds the nine views of an accept-order row into an AcceptOrderCenterAdapter.ViewHolder and
 * clears them again. bind finds each id in the source view and casts it to the field's declared
 * type. If an id is missing, it fails with the quoted field description. unbind sets the same
 * fields to null, and no click listeners are set.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AcceptOrderCenterAdapter$ViewHolder$$ViewBinder<T extends AcceptOrderCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair stores one view into a holder field. castView fails if the view
    // found for the id does not match the field's type; for example, tv_time must be an
    // ImageTextView.
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
    target.mTvAcceptOrderSuccess = finder.castView(view, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
    view = finder.findRequiredView(source, R.id.layout_accept_order, "field 'mLayoutAcceptOrder'");
    target.mLayoutAcceptOrder = finder.castView(view, R.id.layout_accept_order, "field 'mLayoutAcceptOrder'");
    view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
    target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the holder's references to the row's views. The holder's cached default
    // success text is left as it is.
    target.mTvOrderTimes = null;
    target.mTvOrderState = null;
    target.mIvHeadView = null;
    target.mTvSkillName = null;
    target.mTvTime = null;
    target.mIvArrow = null;
    target.mTvAcceptOrderSuccess = null;
    target.mLayoutAcceptOrder = null;
    target.mTvSkillTag = null;
  }
}
