/*
 * Copies the views of one inflated send-order row into the fields of a
 * SendOrdersAdapter.ViewHolder, and clears them again. bind resolves each id against the source
 * object through the ButterKnife Finder and casts the result to the field's declared type. unbind
 * sets the same eleven fields back to null. The ids and field names mirror the @Bind annotations
 * on the holder, so a field added there needs a matching line in both methods.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SendOrdersAdapter$ViewHolder$$ViewBinder<T extends SendOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the row layout, and castView fails the same way when the found view is not of the cast type,
    // so a layout mismatch surfaces at bind time rather than as a later null.
    target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvSendOrderCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_order_category, "field 'mTvSendOrderCategory'"), R.id.tv_send_order_category, "field 'mTvSendOrderCategory'");
    target.mTvSendOrderSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_order_sex, "field 'mTvSendOrderSex'"), R.id.tv_send_order_sex, "field 'mTvSendOrderSex'");
    target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
    target.mTvSendOrderPause = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_order_pause, "field 'mTvSendOrderPause'"), R.id.tv_send_order_pause, "field 'mTvSendOrderPause'");
    target.mTvSendOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_order_state, "field 'mTvSendOrderState'"), R.id.tv_send_order_state, "field 'mTvSendOrderState'");
    target.mTvSendOrderSuccess = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_order_success, "field 'mTvSendOrderSuccess'"), R.id.tv_send_order_success, "field 'mTvSendOrderSuccess'");
    // These two fields are declared as plain View, so the found view is assigned without a
    // castView step.
    target.mVDivider = (View) finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mLayoutAction = (View) finder.findRequiredView(source, R.id.layout_send_order_action, "field 'mLayoutAction'");
    target.mLlLabel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'"), R.id.ll_label, "field 'mLlLabel'");
    target.mLayoutSendOrdersLabel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel'"), R.id.layout_send_orders_label, "field 'mLayoutSendOrdersLabel'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, so the holder stops holding references to the row's
    // views.
    target.mTvTime = null;
    target.mTvSendOrderCategory = null;
    target.mTvSendOrderSex = null;
    target.mTvDescription = null;
    target.mTvSendOrderPause = null;
    target.mTvSendOrderState = null;
    target.mTvSendOrderSuccess = null;
    target.mVDivider = null;
    target.mLayoutAction = null;
    target.mLlLabel = null;
    target.mLayoutSendOrdersLabel = null;
  }
}
