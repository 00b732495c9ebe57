/*
 * Binds and releases the five views of a HomeSkillListAdapter.ViewHolder for ButterKnife: avatar,
 * nickname, price text, level icon and the rounded container layout. bind looks each one up by id
 * in the source and casts it to its field's type. unbind nulls all five so the holder drops its
 * views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundRelativeLayout;

public class HomeSkillListAdapter$ViewHolder$$ViewBinder<T extends HomeSkillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    // The container is cast to RoundRelativeLayout, so layout_skill must be that class in
    // item_home_skill_list or the cast fails.
    view = finder.findRequiredView(source, R.id.layout_skill, "field 'mLayoutSkill'");
    target.mLayoutSkill = finder.castView(view, R.id.layout_skill, "field 'mLayoutSkill'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvSkillPrice = null;
    target.mIvSkillLevel = null;
    // Clearing the container too ensures no field still points into the released row.
    target.mLayoutSkill = null;
  }
}
