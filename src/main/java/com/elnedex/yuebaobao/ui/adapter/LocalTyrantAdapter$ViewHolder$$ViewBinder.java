/*
 * Fills a LocalTyrantAdapter.ViewHolder. bind finds each of the six row views by id inside source
 * and casts it into the matching field, and unbind sets the same six fields back to null.
 * ButterKnife's findRequiredView throws when an id is absent, and the quoted field name goes into
 * that error message.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class LocalTyrantAdapter$ViewHolder$$ViewBinder<T extends LocalTyrantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
  }

  /**
   * Clears every field that bind filled, so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvNum = null;
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvCollect = null;
  }
}
