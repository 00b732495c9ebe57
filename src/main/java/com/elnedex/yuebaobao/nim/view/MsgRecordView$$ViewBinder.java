/*
 * Binds three views of the recording layout to the fields of a MsgRecordView. bind looks up each
 * id in source through the Finder, which requires the view to exist, and casts it into the
 * matching field. unbind nulls the same three fields, so bind must run before the fields are read.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * 录音View ButterKnife 生成的 ViewBinder
 */

public class MsgRecordView$$ViewBinder<T extends MsgRecordView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_msg_panel_record_voice, "field 'mIvMsgPanelRecordVoice'");
    target.mIvMsgPanelRecordVoice = finder.castView(view, R.id.iv_msg_panel_record_voice, "field 'mIvMsgPanelRecordVoice'");
    view = finder.findRequiredView(source, R.id.tv_record_action, "field 'mTvRecordAction'");
    target.mTvRecordAction = finder.castView(view, R.id.tv_record_action, "field 'mTvRecordAction'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the target's references to the inflated views, so they can be
    // released with the layout.
    target.mTvTime = null;
    target.mIvMsgPanelRecordVoice = null;
    target.mTvRecordAction = null;
  }
}
