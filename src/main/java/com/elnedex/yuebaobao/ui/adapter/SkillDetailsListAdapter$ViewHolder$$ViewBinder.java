/*
 * Connects a skill provider row's view tree to the twelve widget fields of
 * SkillDetailsListAdapter.ViewHolder, and later clears them. For each field, bind finds the view
 * by its layout id with findRequiredView, which in Butter Knife throws if the id is absent, then
 * casts it to the declared widget type. The quoted field name only appears in that error. unbind
 * sets each of the same twelve fields to null, in the same order.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillDetailsListAdapter$ViewHolder$$ViewBinder<T extends SkillDetailsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, from the holder's constructor through ButterKnife.bind. The lookups
     * happen in field order, and the first missing id stops the binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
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
    }

    /**
     * Clears every reference set in bind so the holder no longer points at its row's views.
     */
    @Override
    public void unbind(T target) {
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
    }
}
