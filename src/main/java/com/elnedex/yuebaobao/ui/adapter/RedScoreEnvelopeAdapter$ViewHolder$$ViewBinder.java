/*
 * Fills the four view fields of a RedScoreEnvelopeAdapter item holder: the envelope image, gift
 * name, score text and count. Each id is looked up as a required view under the source and cast to
 * the field's type, so the item layout must contain all four. unbind sets the four fields to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RedScoreEnvelopeAdapter$ViewHolder$$ViewBinder<T extends RedScoreEnvelopeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profile_red_envelope, "field 'mTvProfileRedEnvelope'");
    target.mTvProfileRedEnvelope = finder.castView(view, R.id.tv_profile_red_envelope, "field 'mTvProfileRedEnvelope'");
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'mTvGiftName'");
    target.mTvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'mTvGiftName'");
    view = finder.findRequiredView(source, R.id.tv_score_name, "field 'mTvScoreName'");
    target.mTvScoreName = finder.castView(view, R.id.tv_score_name, "field 'mTvScoreName'");
    view = finder.findRequiredView(source, R.id.tv_other_profile_envelope_count, "field 'mTvOtherProfileEnvelopeCount'");
    target.mTvOtherProfileEnvelopeCount = finder.castView(view, R.id.tv_other_profile_envelope_count, "field 'mTvOtherProfileEnvelopeCount'");
  }

  /**
   * Clearing the fields stops the holder from referencing the item views.
   */
  @Override public void unbind(T target) {
    target.mTvProfileRedEnvelope = null;
    target.mTvGiftName = null;
    target.mTvScoreName = null;
    target.mTvOtherProfileEnvelopeCount = null;
  }
}
