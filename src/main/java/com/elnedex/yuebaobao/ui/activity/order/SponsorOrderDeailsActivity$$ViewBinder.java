/*
 * Binds the ten views of the sponsor order screen to the fields of the activity, and clears them
 * again. The bind method pairs a required lookup with a cast for each view id, so a missing view
 * or a view of the wrong type fails at bind time rather than later. The unbind method nulls the
 * same ten fields so the activity no longer holds those views.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets the same binder fill fields on the activity or on any subclass of it.
 */
public class SponsorOrderDeailsActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.SponsorOrderDeailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each message string names the target field, so a failed lookup or cast reports which field
    // could not be filled.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view = finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite'");
    target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex'");
    target.mLayoutSex = finder.castView(view, R.id.layout_sex, "field 'mLayoutSex'");
    view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
    target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
    view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    view = finder.findRequiredView(source, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    target.mTvWriteOrderTip = finder.castView(view, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
  }

  /**
   * Resets every field set in bind, in the same order, so no view reference outlives the binding.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutNum = null;
    target.mLayoutSite = null;
    target.mLayoutSex = null;
    target.mTvOrderDescription = null;
    target.mLayoutOrderDescription = null;
    target.mTvWriteOrderTip = null;
    target.mTvOrderState = null;
  }
}
