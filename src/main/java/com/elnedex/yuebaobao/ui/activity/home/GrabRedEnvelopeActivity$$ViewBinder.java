/*
 * Links the grab-envelope screen's twelve annotated fields to views in its inflated layout and
 * wires the grab button to the screen's click handler. bind looks up each id in the source through
 * the Finder, casts the view it finds to the field's declared type and stores it on the target.
 * unbind clears those same twelve fields. Every lookup is required, so bind must run after the
 * layout exists.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class GrabRedEnvelopeActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure. A layout missing any of these ids stops binding at that
    // lookup.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    // castView converts the found View to the declared type of mLayoutTitle, and fails with the
    // same field description when the layout holds an incompatible view class.
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.iv_time_colon, "field 'mIvTimeColon'");
    target.mIvTimeColon = finder.castView(view, R.id.iv_time_colon, "field 'mIvTimeColon'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_minute, "field 'mTvRedEnvelopeMinute'");
    target.mTvRedEnvelopeMinute = finder.castView(view, R.id.tv_red_envelope_minute, "field 'mTvRedEnvelopeMinute'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_second, "field 'mTvRedEnvelopeSecond'");
    target.mTvRedEnvelopeSecond = finder.castView(view, R.id.tv_red_envelope_second, "field 'mTvRedEnvelopeSecond'");
    view = finder.findRequiredView(source, R.id.iv_red_envelope_count_down_title, "field 'mIvRedEnvelopeCountDownTitle'");
    target.mIvRedEnvelopeCountDownTitle = finder.castView(view, R.id.iv_red_envelope_count_down_title, "field 'mIvRedEnvelopeCountDownTitle'");
    view = finder.findRequiredView(source, R.id.iv_red_envelope_nothing_description, "field 'mIvRedEnvelopeNothingDescription'");
    target.mIvRedEnvelopeNothingDescription = finder.castView(view, R.id.iv_red_envelope_nothing_description, "field 'mIvRedEnvelopeNothingDescription'");
    view = finder.findRequiredView(source, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab' and method 'onViewClicked'");
    target.mBtnRedEnvelopeGrab = finder.castView(view, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass. This keeps one burst of taps from calling onViewClicked, and so the grab
    // request, more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    target.mTvRedEnvelopeTip = finder.castView(view, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    view = finder.findRequiredView(source, R.id.layout_red_envelope_center, "field 'mLayoutRedEnvelopeCenter'");
    target.mLayoutRedEnvelopeCenter = finder.castView(view, R.id.layout_red_envelope_center, "field 'mLayoutRedEnvelopeCenter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references stops the target from holding views of a finished layout. The click
    // listener set in bind stays on the button view itself.
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvDescription = null;
    target.mIvTimeColon = null;
    target.mTvRedEnvelopeMinute = null;
    target.mTvRedEnvelopeSecond = null;
    target.mIvRedEnvelopeCountDownTitle = null;
    target.mIvRedEnvelopeNothingDescription = null;
    target.mBtnRedEnvelopeGrab = null;
    target.mTvRedEnvelopeTip = null;
    target.mLayoutRedEnvelopeCenter = null;
  }
}
