/*
 * Wires the views of an EvaluateDetailActivity to its fields and click handler, using
 * ButterKnife's ViewBinder interface. bind looks up each view by its resource id under the given
 * source, casts it to the field's type and stores it on the target. Three of the views also get a
 * click listener that forwards to target.onClick. unbind later sets every field back to null, so
 * bind has to come first and the fields are only valid between the two calls.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class EvaluateDetailActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.EvaluateDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, for example as an Activity or as a View.
   * findRequiredView fails fast when an id is absent from the layout, and the quoted description
   * is the text used in that failure message. castView then checks the view against the declared
   * field type, so a layout widget of the wrong class also fails here rather than on first use.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    View view;
    // The same local view is reused for each view that needs both a field and a listener, so one
    // lookup serves both the cast and setOnClickListener.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onClick'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. doClick hands the clicked view to onClick, which tells the three views apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvEvaluteGrade = finder.castView(finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'"), R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvalutePrice = finder.castView(finder.findRequiredView(source, R.id.tv_evalute_price, "field 'mTvEvalutePrice'"), R.id.tv_evalute_price, "field 'mTvEvalutePrice'");
    target.mIvEvaluteLevel = finder.castView(finder.findRequiredView(source, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'"), R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    target.mLayoutProfile = finder.castView(finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'"), R.id.layout_profile, "field 'mLayoutProfile'");
    target.mSbStarBar = finder.castView(finder.findRequiredView(source, R.id.sb_starBar, "field 'mSbStarBar'"), R.id.sb_starBar, "field 'mSbStarBar'");
    target.mTvSeriveName = finder.castView(finder.findRequiredView(source, R.id.tv_serive_name, "field 'mTvSeriveName'"), R.id.tv_serive_name, "field 'mTvSeriveName'");
    target.mRvStartTime = finder.castView(finder.findRequiredView(source, R.id.rv_start_time, "field 'mRvStartTime'"), R.id.rv_start_time, "field 'mRvStartTime'");
    target.mTvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
    target.mTvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
    target.mTvVoucherMoney = finder.castView(finder.findRequiredView(source, R.id.tv_voucher_money, "field 'mTvVoucherMoney'"), R.id.tv_voucher_money, "field 'mTvVoucherMoney'");
    // The collect icon follows the same pattern: bound field plus a debounced click routed to
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvActualCost = finder.castView(finder.findRequiredView(source, R.id.tv_actual_cost, "field 'mTvActualCost'"), R.id.tv_actual_cost, "field 'mTvActualCost'");
    target.mTvOrderState = finder.castView(finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'"), R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvPayOrRetreatCount = finder.castView(finder.findRequiredView(source, R.id.tv_pay_or_retreat_count, "field 'mTvPayOrRetreatCount'"), R.id.tv_pay_or_retreat_count, "field 'mTvPayOrRetreatCount'");
    target.mVSexAge = finder.castView(finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
    target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvServiceTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_service_total_money, "field 'mTvServiceTotalMoney'"), R.id.tv_service_total_money, "field 'mTvServiceTotalMoney'");
    target.mTvServiceTipMoney = finder.castView(finder.findRequiredView(source, R.id.tv_service_tip_money, "field 'mTvServiceTipMoney'"), R.id.tv_service_tip_money, "field 'mTvServiceTipMoney'");
    target.mTrOrderPosition = finder.castView(finder.findRequiredView(source, R.id.tr_order_position, "field 'mTrOrderPosition'"), R.id.tr_order_position, "field 'mTrOrderPosition'");
    target.mTrServiceTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tr_service_total_money, "field 'mTrServiceTotalMoney'"), R.id.tr_service_total_money, "field 'mTrServiceTotalMoney'");
    target.mTrServiceTipMoney = finder.castView(finder.findRequiredView(source, R.id.tr_service_tip_money, "field 'mTrServiceTipMoney'"), R.id.tr_service_tip_money, "field 'mTrServiceTipMoney'");
    // The share icon is the third and last view given a click listener, so onClick only has to
    // switch over these three ids.
    view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'mIvShareIcon' and method 'onClick'");
    target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'mIvShareIcon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears the same 25 fields that bind set, which releases the target's references to its
   * views. It does not remove the click listeners attached in bind, so they stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvEvaluteGrade = null;
    target.mTvEvalutePrice = null;
    target.mIvEvaluteLevel = null;
    target.mLayoutProfile = null;
    target.mSbStarBar = null;
    target.mTvSeriveName = null;
    target.mRvStartTime = null;
    target.mTvNum = null;
    target.mTvLocation = null;
    target.mTvVoucherMoney = null;
    target.mIvCollect = null;
    target.mTvActualCost = null;
    target.mTvOrderState = null;
    target.mTvPayOrRetreatCount = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mTvServiceTotalMoney = null;
    target.mTvServiceTipMoney = null;
    target.mTrOrderPosition = null;
    target.mTrServiceTotalMoney = null;
    target.mTrServiceTipMoney = null;
    target.mIvShareIcon = null;
  }
}
