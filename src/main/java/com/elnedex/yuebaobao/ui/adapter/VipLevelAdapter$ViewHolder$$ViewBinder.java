/*
 * Binds the image, title and VIP name views of a VIP level row to their ViewHolder fields by
 * resource id, and nulls all three on unbind. A layout missing any of these ids fails at bind
 * time.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VipLevelAdapter$ViewHolder$$ViewBinder<T extends VipLevelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'mTvVipName'");
    target.mTvVipName = finder.castView(view, R.id.tv_vip_name, "field 'mTvVipName'");
  }

  @Override
  public void unbind(T target) {
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvVipName = null;
  }
}
