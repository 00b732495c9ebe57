/*
 * Looks up each view the order-detail screen needs by its resource id through the given Finder,
 * casts it to the type of the matching field and stores it on the target. The profile area and the
 * finish button also get a click listener that forwards to the target's onClick. bind must run
 * before the target reads any of these fields, and unbind later sets the same fields back to null
 * so the target keeps no view references. A missing id or a view of the wrong type makes
 * findRequiredView or castView fail, and the quoted description names the field in the error.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MakeOrderDetailActivity$$ViewBinder<T extends MakeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The source is whatever the Finder can search; the activity passes itself through
   * ButterKnife.bind(this). The single local view variable is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    // The description names the method as well as the field because this view is needed both for
    // the field and for the click binding below.
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once. target is final so that this anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view = finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite'");
    target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
    view = finder.findRequiredView(source, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    target.mLayoutPriceMethod = finder.castView(view, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    view = finder.findRequiredView(source, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    target.mLayoutPriceDiscont = finder.castView(view, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    view = finder.findRequiredView(source, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    target.mLayoutPriceLast = finder.castView(view, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
    target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
    view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    view = finder.findRequiredView(source, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    target.mIvEvaluteLevel = finder.castView(view, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    target.mTvWriteOrderTip = finder.castView(view, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    // ivArrow lacks the m prefix but is bound the same way; showOrderDetail hides it when the
    // order state is "4".
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // This uses the same pattern as the profile area: a bound field plus a debounced click sent to
    // the shared onClick, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.btn_finsh, "field 'mBtnFinsh' and method 'onClick'");
    target.mBtnFinsh = finder.castView(view, R.id.btn_finsh, "field 'mBtnFinsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind. The click listeners are not removed here and stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mLayoutProfile = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutNum = null;
    target.mLayoutSite = null;
    target.mLayoutPriceMethod = null;
    target.mLayoutPriceDiscont = null;
    target.mLayoutPriceLast = null;
    target.mTvOrderDescription = null;
    target.mLayoutOrderDescription = null;
    target.mTvOrderState = null;
    target.mLayoutTitle = null;
    target.mTvEvaluteGrade = null;
    target.mIvEvaluteLevel = null;
    target.mTvVipLevel = null;
    target.mTvWriteOrderTip = null;
    target.ivArrow = null;
    target.mBtnFinsh = null;
  }
}
