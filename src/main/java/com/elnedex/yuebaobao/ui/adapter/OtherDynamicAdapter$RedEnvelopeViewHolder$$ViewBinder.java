/*
 * Binds the four views of one gift cell (icon, gift name, value label and count) into
 * OtherDynamicAdapter.RedEnvelopeViewHolder, and clears them on unbind. That holder is a plain
 * wrapper that the adapter creates fresh for each inflated cell.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OtherDynamicAdapter$RedEnvelopeViewHolder$$ViewBinder<T extends OtherDynamicAdapter.RedEnvelopeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from the inflated cell layout, bind throws and names the
   * field in the message. The icon must cast to ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.mTvProfileRedEnvelope = null;
    target.mTvGiftName = null;
    target.mTvScoreName = null;
    target.mTvOtherProfileEnvelopeCount = null;
  }
}
