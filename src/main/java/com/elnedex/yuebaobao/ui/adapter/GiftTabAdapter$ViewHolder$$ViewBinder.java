/*
 * Binds and releases the title text and tag image of a GiftTabAdapter.ViewHolder for ButterKnife.
 * Each required view is looked up by id and cast into its field, and unbind nulls both fields so
 * the holder drops the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftTabAdapter$ViewHolder$$ViewBinder<T extends GiftTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_title, "field 'mTvTabTitle'");
    target.mTvTabTitle = finder.castView(view, R.id.tv_tab_title, "field 'mTvTabTitle'");
    view = finder.findRequiredView(source, R.id.iv_send_gift_tab_tag, "field 'mIvSendGiftTabTag'");
    target.mIvSendGiftTabTag = finder.castView(view, R.id.iv_send_gift_tab_tag, "field 'mIvSendGiftTabTag'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTabTitle = null;
    target.mIvSendGiftTabTag = null;
  }
}
