/*
 * Fills the twelve view fields of a SkillSearchResultAdapter.ViewHolder from a row view and clears
 * them again. ButterKnife.bind in the holder's constructor leads here. bind looks up each field's
 * view by resource id in source and casts it to the field's declared type. unbind later sets every
 * one of those fields back to null, so the holder no longer points at the row's views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

public class SkillSearchResultAdapter$ViewHolder$$ViewBinder<T extends SkillSearchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails when the id is absent from source, and
   * castView fails when the view is not of the field's type. So the item_skill_details layout
   * inflated for this holder must contain all twelve ids with matching widget classes. The quoted
   * string names the field in those error messages, which tells a maintainer which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = (ImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = (TextView) finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = (RelativeLayout) finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = (TextView) finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = (View) finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = (ImageView) finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    // mVSexAge and mTvVipLevel are cast to the app's own view classes. The ids v_sex_age and
    // tv_vip_level must therefore be declared with those custom views in the layout, not with
    // plain TextViews, or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = (SexAndAgeView) finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = (VipLevelView) finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = (View) finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mIvIdIdentification = (ImageView) finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
  }

  /**
   * After this runs the holder object can outlive its views without holding them. Its fields stay
   * null until bind runs again, so nothing may read them in between.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvOrderTimes = null;
    target.mTvLocation = null;
    target.mTvTime = null;
    target.mLayoutBottom = null;
    target.mTvSkillPrice = null;
    target.mTvUnit = null;
    target.mIvSkillLevel = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvIdIdentification = null;
  }
}
