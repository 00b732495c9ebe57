/*
 * Connects the seven views of a ScoreGiftDetailsAdapter.ViewHolder to its row layout. bind finds
 * each id in the source view and casts it to the field's declared type, so a missing id or a view
 * of another type stops binding. unbind nulls the same seven fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ScoreGiftDetailsAdapter$ViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.ui.adapter.ScoreGiftDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order, so when one id is missing, the fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    // castView casts to the field type. The layout must therefore hold a SexAndAgeView at
    // v_sex_age and a VipLevelView at tv_vip_level.
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tv_time_position, "field 'mTvTimePosition'");
    target.mTvTimePosition = finder.castView(view, R.id.tv_time_position, "field 'mTvTimePosition'");
  }

  /**
   * After unbind, every field that bindItem reads is null until the holder is bound again.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mTvPosition = null;
    target.mTvDescription = null;
    target.mTvTimePosition = null;
  }
}
