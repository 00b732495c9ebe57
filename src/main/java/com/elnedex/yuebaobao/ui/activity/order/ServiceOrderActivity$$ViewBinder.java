/*
 * Wires every view field of a ServiceOrderActivity to its layout view, and later undoes that
 * wiring. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. The profile area, the refuse button and the consent
 * button also get a click listener that forwards to the target's single onClick, which tells them
 * apart by view id. unbind clears the same fields, so they can only be read between bind and
 * unbind.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ServiceOrderActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.ServiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call acts on the view found
    // just before it.
    View view;
    // findRequiredView throws if the id is missing from source, with the quoted field named in the
    // message, so every view listed here must exist in the layout. castView fails the same way
    // when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    // DebouncingOnClickListener passes a click on to doClick and drops further clicks until it
    // re-enables itself on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.layout_billing_way, "field 'mLayoutBillingWay'");
    target.mLayoutBillingWay = finder.castView(view, R.id.layout_billing_way, "field 'mLayoutBillingWay'");
    view = finder.findRequiredView(source, R.id.layout_voucher_money, "field 'mLayoutVoucherMoney'");
    target.mLayoutVoucherMoney = finder.castView(view, R.id.layout_voucher_money, "field 'mLayoutVoucherMoney'");
    view = finder.findRequiredView(source, R.id.layout_pay_money, "field 'mLayoutPayMoney'");
    target.mLayoutPayMoney = finder.castView(view, R.id.layout_pay_money, "field 'mLayoutPayMoney'");
    view = finder.findRequiredView(source, R.id.iv_refuse, "field 'mIvRefuse' and method 'onClick'");
    target.mIvRefuse = finder.castView(view, R.id.iv_refuse, "field 'mIvRefuse'");
    // Same forwarding for the refuse button; onClick receives the button itself, and its id
    // selects the refuse branch there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_consent, "field 'mIvConsent' and method 'onClick'");
    target.mIvConsent = finder.castView(view, R.id.iv_consent, "field 'mIvConsent'");
    // The consent button forwards the same way, so a quick double tap does not start two accept
    // calls from a single tap burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
    target.mTvAppraiseCount = finder.castView(view, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
    target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
    view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three click listeners stay on their views and still hold
    // target, so a later click still reaches onClick.
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mLayoutProfile = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutNum = null;
    target.mLayoutSite = null;
    target.mLayoutBillingWay = null;
    target.mLayoutVoucherMoney = null;
    target.mLayoutPayMoney = null;
    target.mIvRefuse = null;
    target.mIvConsent = null;
    target.mTvEvaluteGrade = null;
    target.mIvSkillLevel = null;
    target.mTvVipLevel = null;
    target.mTvAppraiseCount = null;
    target.mLayoutBottom = null;
    target.mTvOrderState = null;
    target.mIvArrow = null;
    target.mTvOrderDescription = null;
    target.mLayoutOrderDescription = null;
  }
}
