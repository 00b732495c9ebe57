/*
 * Fills the eleven view fields of a service row holder by looking each id up in the row's views,
 * and sets every field back to null on unbind. Each lookup is required, so an id missing from the
 * layout makes ButterKnife's finder throw with the field named in its message. Each found view is
 * then cast to the field's declared type, such as the sex and age view.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateFinshRecommendAdapter$ViewHolder$$ViewBinder<T extends EvaluateFinshRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it, so a view of the wrong type fails at the
    // cast rather than at the lookup.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
    target.mTvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    target.mTvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'mTvOriginalPrice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets go of the row's views once the holder is unbound.
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mLayoutBottom = null;
    target.mTvSkillName = null;
    target.mIvSkillLevel = null;
    target.mIvIdIdentification = null;
    target.mTvMoneyUnit = null;
    target.mTvSkillPrice = null;
    target.mTvUnit = null;
    target.mTvOriginalPrice = null;
  }
}
