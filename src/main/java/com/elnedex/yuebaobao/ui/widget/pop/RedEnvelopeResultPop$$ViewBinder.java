/*
 * Wires the views of a RedEnvelopeResultPop's layout into its fields and routes taps on the grab
 * button to onViewClicked. bind must run on the popup's content view before showResult touches any
 * field, and unbind clears the same five fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RedEnvelopeResultPop$$ViewBinder<T extends RedEnvelopeResultPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from source, and castView
    // throws if the view is not of the field's type, so a layout missing any of these views fails
    // at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_result, "field 'mTvRedEnvelopeResult'");
    target.mTvRedEnvelopeResult = finder.castView(view, R.id.tv_red_envelope_result, "field 'mTvRedEnvelopeResult'");
    view = finder.findRequiredView(source, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab' and method 'onViewClicked'");
    target.mBtnRedEnvelopeGrab = finder.castView(view, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab'");
    // The debouncing listener drops a repeat tap that arrives before its posted reset runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    target.mTvRedEnvelopeTip = finder.castView(view, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRedEnvelopeResult = null;
    target.mBtnRedEnvelopeGrab = null;
    target.mTvRedEnvelopeTip = null;
    target.mIvClose = null;
  }
}
