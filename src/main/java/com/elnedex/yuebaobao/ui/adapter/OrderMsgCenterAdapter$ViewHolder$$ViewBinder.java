/*
 * Fills the ten view fields of OrderMsgCenterAdapter.ViewHolder from a row view and clears them
 * again. ButterKnife.bind finds this class by name and passes the holder as target and its item
 * view as source.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OrderMsgCenterAdapter$ViewHolder$$ViewBinder<T extends OrderMsgCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every id is required: a missing view throws with the quoted field description. castView
        // throws if the view is not of the field's declared type, such as the ImageTextView
        // fields.
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
        target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
        view = finder.findRequiredView(source, R.id.tv_order_direct, "field 'mTvOrderDirect'");
        target.mTvOrderDirect = finder.castView(view, R.id.tv_order_direct, "field 'mTvOrderDirect'");
        // Here iv_head_view must be a RoundAngleImageView, because the holder declares that type.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
        target.mTvSkillAppraise = finder.castView(view, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field bound above drops the holder's references to its views. The two lists
        // must stay in step when fields change.
        target.mTvOrderState = null;
        target.mTvReason = null;
        target.mTvOrderDirect = null;
        target.mIvHeadView = null;
        target.mTvSkillName = null;
        target.mTvTime = null;
        target.mTvLocation = null;
        target.mIvArrow = null;
        target.mTvSkillAppraise = null;
        target.mTvOrderTimes = null;
    }
}
