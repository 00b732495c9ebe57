/*
 * Copies views from an inflated row into the fields of a NewActiveAdapter.ViewHolder, and clears
 * those fields again. ButterKnife.bind finds this class by name and calls bind with the holder as
 * target and its item view as source. Each of the fourteen ids is looked up with findRequiredView.
 * Every one except the divider line is then cast to its field's declared type with castView.
 * unbind sets each of those fields back to null so the holder no longer points at the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class NewActiveAdapter$ViewHolder$$ViewBinder<T extends NewActiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws an exception naming the field from the quoted description if the
        // layout lacks the id, so the row layout must contain all fourteen ids. castView likewise
        // fails when the found view's class does not match the field type, for example if mVSexAge
        // is not a SexAndAgeView.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
        view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
        view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
        target.mTvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
        // mVLine is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mVLine = view;
    }

    @Override
    public void unbind(T target) {
        // This clears exactly the field set that bind filled, so a field added to bind needs a
        // matching null assignment here, or the holder keeps a reference to that view.
        target.mIvHeadView = null;
        target.mTvOrderTimes = null;
        target.mTvLocation = null;
        target.mTvTime = null;
        target.mLayoutBottom = null;
        target.mTvSkillPrice = null;
        target.mIvSkillLevel = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mIvIdIdentification = null;
        target.mTvUnit = null;
        target.mTvMoneyUnit = null;
        target.mVLine = null;
    }
}
