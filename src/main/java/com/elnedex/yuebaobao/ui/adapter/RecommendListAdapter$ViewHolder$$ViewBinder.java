/*
 * Populates the six view fields of a RecommendListAdapter row holder: avatar, name, sex-and-age
 * view, level icon, VIP level view and follow label. bind finds each id under the source view,
 * requires it to exist and casts it to the field's own type. A layout that lacks an id, or holds a
 * different widget class there, therefore fails at bind time. unbind nulls all six fields so the
 * holder drops its view references.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RecommendListAdapter$ViewHolder$$ViewBinder<T extends RecommendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'mIvLevel'");
    target.mIvLevel = finder.castView(view, R.id.iv_level, "field 'mIvLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
  }

  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mVSexAge = null;
    target.mIvLevel = null;
    target.mTvVipLevel = null;
    target.mTvAttention = null;
  }
}
