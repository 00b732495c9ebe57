/*
 * Looks up the six views of the send-name-card layout and assigns them to the dialog's fields,
 * casting each one to its declared type. Only the cancel and confirm texts get click listeners.
 * Both route to onViewClicked, which tells them apart by view id. The DebouncingOnClickListener
 * wrappers drop a second click that arrives immediately after the first.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class SendNameCardDialog$$ViewBinder<T extends SendNameCardDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_msg_name_card_to, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_msg_name_card_to, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_msg_name_card_name, "field 'mTvNameCardName'");
    target.mTvNameCardName = finder.castView(view, R.id.tv_msg_name_card_name, "field 'mTvNameCardName'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // target is declared final so that this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    // No cast is needed because the divider field is a plain View.
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvNameCardName = null;
    target.mTvCancel = null;
    target.mVDivider = null;
    target.mTvSure = null;
  }
}
