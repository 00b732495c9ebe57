/*
 * Connects six views of a BabyHotListAdapter row to its holder: rank number, round avatar,
 * nickname, sex and age view, level view and follow icon. bind finds each id in the row view and
 * casts it to its field's type, and unbind sets all six fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class BabyHotListAdapter$ViewHolder$$ViewBinder<T extends BabyHotListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    // The field is typed VipLevelView, so the castView call returns that type even though the id
    // is named like a text view.
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field that bind set, in the same order.
    target.mTvNum = null;
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvCollect = null;
  }
}
