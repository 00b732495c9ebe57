/*
 * Looks up the seven views of the VIP level popup layout by id, casts each to its field's type and
 * stores it on VipLevelPopWindow. Every lookup is required, and the description string names the
 * field in the error raised when an id is missing. No click listeners are attached here; the
 * window sets them itself.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VipLevelPopWindow$$ViewBinder<T extends VipLevelPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level_desc, "field 'mTvVipLevelDesc'");
    target.mTvVipLevelDesc = finder.castView(view, R.id.tv_vip_level_desc, "field 'mTvVipLevelDesc'");
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'mLlPp'");
    target.mLlPp = finder.castView(view, R.id.ll_pp, "field 'mLlPp'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.rl_pop_viplevel, "field 'mRlPopVipLevel'");
    target.mRlPopVipLevel = finder.castView(view, R.id.rl_pop_viplevel, "field 'mRlPopVipLevel'");
  }

  /**
   * Nulling all seven fields drops the window's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvVipLevel = null;
    target.mTvVipLevelDesc = null;
    target.mLlPp = null;
    target.mIvClose = null;
    target.mRlPopVipLevel = null;
  }
}
