/*
 * Fills the five view fields of BlackListAdapter.ViewHolder from an item view and clears them
 * again. bind looks up each id inside source with findRequiredView, which throws if the id is
 * absent. castView then converts the view to the field's declared type and throws if it is of
 * another class. The quoted field name is used only in those error messages.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

public class BlackListAdapter$ViewHolder$$ViewBinder<T extends BlackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'ivHeadView'");
    target.ivHeadView = finder.castView(view, R.id.iv_head_view, "field 'ivHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'vSexAge'");
    target.vSexAge = finder.castView(view, R.id.v_sex_age, "field 'vSexAge'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'ivSkillLevel'");
    target.ivSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'ivSkillLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'");
    target.tvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets every field back to null, so the holder keeps no view references afterwards and
    // any later use of a field throws a NullPointerException.
    target.ivHeadView = null;
    target.tvName = null;
    target.vSexAge = null;
    target.ivSkillLevel = null;
    target.tvVipLevel = null;
  }
}
