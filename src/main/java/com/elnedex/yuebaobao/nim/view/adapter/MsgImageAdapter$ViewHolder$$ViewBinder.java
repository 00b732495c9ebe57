/*
 * Copies the five views of one picture-grid cell from the inflated item layout into the matching
 * ViewHolder fields, and nulls them again on unbind. bind looks up each id with findRequiredView,
 * which fails with the quoted field name when the layout lacks that id. castView then converts the
 * view to the field's declared type; only mVSelectAbove is a plain View and needs no cast.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgImageAdapter$ViewHolder$$ViewBinder<T extends MsgImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select_image, "field 'mIvSelectImage'");
    target.mIvSelectImage = finder.castView(view, R.id.iv_select_image, "field 'mIvSelectImage'");
    view = finder.findRequiredView(source, R.id.v_select_above, "field 'mVSelectAbove'");
    target.mVSelectAbove = view;
    view = finder.findRequiredView(source, R.id.tv_image_select, "field 'mTvImageSelect'");
    target.mTvImageSelect = finder.castView(view, R.id.tv_image_select, "field 'mTvImageSelect'");
    view = finder.findRequiredView(source, R.id.iv_video_text_bg, "field 'mIvVideoTextBg'");
    target.mIvVideoTextBg = finder.castView(view, R.id.iv_video_text_bg, "field 'mIvVideoTextBg'");
    view = finder.findRequiredView(source, R.id.tv_msg_panel_video_time, "field 'mTvMsgPanelVideoTime'");
    target.mTvMsgPanelVideoTime = finder.castView(view, R.id.tv_msg_panel_video_time, "field 'mTvMsgPanelVideoTime'");
  }

  /**
   * Clears every bound field so the holder keeps no reference to the view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvSelectImage = null;
    target.mVSelectAbove = null;
    target.mTvImageSelect = null;
    target.mIvVideoTextBg = null;
    target.mTvMsgPanelVideoTime = null;
  }
}
