/*
 * Connects the payment page's layout to its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target, and unbind sets those same
 * fields back to null. Four of the views also get a debouncing click listener: the balance row,
 * the two external pay rows and the commit button. That listener passes the clicked view to the
 * target's single onClick, which tells them apart by id. bind must run after the layout exists,
 * since every lookup is required.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * Views are assigned by direct field access, so every bound field in the activity must be at least
 * package-visible for this class in the same package to set it.
 */
public class PayPersonOrderActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id and field pair is handled in two steps. findRequiredView throws, naming the quoted
   * description, when the id is not in the source. castView throws when the view found is not of
   * the field's type. A layout change that drops or retypes one of these views therefore breaks
   * binding at once instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener below acts on the view
    // fetched just before it, so a lookup and its listener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = (RoundAngleImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = (SexAndAgeView) finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'");
    target.mLayoutProfile = (RelativeLayout) finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = (LineViewNoIcon) finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    target.mLayoutPriceMethod = (LineViewNoIcon) finder.castView(view, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    view = finder.findRequiredView(source, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    target.mLayoutPriceDiscont = (LineViewNoIcon) finder.castView(view, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    view = finder.findRequiredView(source, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    target.mLayoutPriceLast = (LineViewNoIcon) finder.castView(view, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    view = finder.findRequiredView(source, R.id.tv_recharge_enough_icon, "field 'mTvRechargeEnoughIcon'");
    target.mTvRechargeEnoughIcon = (ImageTextView) finder.castView(view, R.id.tv_recharge_enough_icon, "field 'mTvRechargeEnoughIcon'");
    view = finder.findRequiredView(source, R.id.tv_recharge_enough, "field 'mTvRechargeEnough'");
    target.mTvRechargeEnough = (TextView) finder.castView(view, R.id.tv_recharge_enough, "field 'mTvRechargeEnough'");
    view = finder.findRequiredView(source, R.id.iv_check_box_recharge_enough, "field 'mIvCheckBoxRechargeEnough'");
    target.mIvCheckBoxRechargeEnough = (CheckBox) finder.castView(view, R.id.iv_check_box_recharge_enough, "field 'mIvCheckBoxRechargeEnough'");
    // The description names both the field and onClick, so a missing view reports that the click
    // handler could not be wired either.
    view = finder.findRequiredView(source, R.id.layout_pay_recharge_enough, "field 'mLayoutPayRechargeEnough' and method 'onClick'");
    target.mLayoutPayRechargeEnough = (RelativeLayout) finder.castView(view, R.id.layout_pay_recharge_enough, "field 'mLayoutPayRechargeEnough'");
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. After a
    // click on this row, a quick tap on any other debounced view here, such as the commit button,
    // is dropped until the flag is reset on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          // The clicked view is passed through unchanged; the target switches on its id.
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    target.mIvCheckBoxWechat = (CheckBox) finder.castView(view, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    view = finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onClick'");
    target.mLayoutPayWechat = (RelativeLayout) finder.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    target.mIvCheckBoxAli = (CheckBox) finder.castView(view, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    view = finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onClick'");
    target.mLayoutPayAlipay = (RelativeLayout) finder.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recharge_disable_icon, "field 'mTvRechargeDisableIcon'");
    target.mTvRechargeDisableIcon = (ImageTextView) finder.castView(view, R.id.tv_recharge_disable_icon, "field 'mTvRechargeDisableIcon'");
    view = finder.findRequiredView(source, R.id.tv_recharge_disable, "field 'mTvRechargeDisable'");
    target.mTvRechargeDisable = (TextView) finder.castView(view, R.id.tv_recharge_disable, "field 'mTvRechargeDisable'");
    // This row gets no click listener, so tapping it does nothing; the activity only shows it when
    // the balance is below the total.
    view = finder.findRequiredView(source, R.id.layout_pay_recharge_disable, "field 'mLayoutPayRechargeDisable'");
    target.mLayoutPayRechargeDisable = (RelativeLayout) finder.castView(view, R.id.layout_pay_recharge_disable, "field 'mLayoutPayRechargeDisable'");
    // The commit button shares one onClick with the option rows; only its id separates submitting
    // from choosing a pay type.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_balance_money, "field 'mTvBalanceMoney'");
    target.mTvBalanceMoney = (TextView) finder.castView(view, R.id.tv_balance_money, "field 'mTvBalanceMoney'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_price_loaction, "field 'mLayoutPriceLoaction'");
    target.mLayoutPriceLoaction = (LineViewNoIcon) finder.castView(view, R.id.layout_price_loaction, "field 'mLayoutPriceLoaction'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target no longer holds the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mLayoutProfile = null;
    target.mLayoutCategory = null;
    target.mLayoutPriceMethod = null;
    target.mLayoutPriceDiscont = null;
    target.mLayoutPriceLast = null;
    target.mTvRechargeEnoughIcon = null;
    target.mTvRechargeEnough = null;
    target.mIvCheckBoxRechargeEnough = null;
    target.mLayoutPayRechargeEnough = null;
    target.mIvCheckBoxWechat = null;
    target.mLayoutPayWechat = null;
    target.mIvCheckBoxAli = null;
    target.mLayoutPayAlipay = null;
    target.mTvRechargeDisableIcon = null;
    target.mTvRechargeDisable = null;
    target.mLayoutPayRechargeDisable = null;
    target.mBtnCommit = null;
    target.mTvBalanceMoney = null;
    target.mLayoutBottom = null;
    target.mLayoutPriceLoaction = null;
  }
}
