/*
 * Wires a RedEnvelopeDetailPop to its layout. bind finds each of six required views by id, casts
 * it to the field's type and stores it on the target, failing with the given description if a view
 * is absent. unbind sets the same six fields back to null. No click listeners are attached here;
 * the popup's own constructor handles dismissal.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RedEnvelopeDetailPop$$ViewBinder<T extends RedEnvelopeDetailPop> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups search within source, the inflated root that was passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_red_envelope, "field 'mIvRedEnvelope'");
    target.mIvRedEnvelope = finder.castView(view, R.id.iv_red_envelope, "field 'mIvRedEnvelope'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'");
    target.mTvRedEnvelopeMoney = finder.castView(view, R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_unit, "field 'mTvRedEnvelopeUnit'");
    target.mTvRedEnvelopeUnit = finder.castView(view, R.id.tv_red_envelope_unit, "field 'mTvRedEnvelopeUnit'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_direct, "field 'mTvRedEnvelopeDirect'");
    target.mTvRedEnvelopeDirect = finder.castView(view, R.id.tv_red_envelope_direct, "field 'mTvRedEnvelopeDirect'");
  }

  /**
   * Clearing the fields drops the target's references to views once the layout is discarded.
   */
  @Override public void unbind(T target) {
    target.mIvRedEnvelope = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvRedEnvelopeMoney = null;
    target.mTvRedEnvelopeUnit = null;
    target.mTvRedEnvelopeDirect = null;
  }
}
