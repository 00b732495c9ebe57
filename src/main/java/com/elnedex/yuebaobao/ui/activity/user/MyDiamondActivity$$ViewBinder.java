/*
 * Attaches each annotated view field of MyDiamondActivity to the view with the matching id under
 * source, and sends clicks on the two payment rows and the recharge button to
 * target.onViewClicked. unbind sets all twelve of those fields back to null. bind has to run
 * before the activity reads any of the fields, and after unbind the fields are null again.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MyDiamondActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.user.MyDiamondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup. findRequiredView throws when the id is
    // missing from source, and the quoted field description goes into the error message.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    // castView casts the found view to the declared type of mLayoutTitle and fails with the same
    // description if the types do not match.
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'mTvMyBalance'");
    target.mTvMyBalance = finder.castView(view, R.id.tv_my_balance, "field 'mTvMyBalance'");
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.et_custom_money, "field 'mEtCustomMoney'");
    target.mEtCustomMoney = finder.castView(view, R.id.et_custom_money, "field 'mEtCustomMoney'");
    view = finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    target.mIvCheckBoxWechat = finder.castView(view, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    // The description mentions both the field and 'onViewClicked' because this view gets a field
    // and a click listener.
    view = finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onViewClicked'");
    target.mLayoutPayWechat = finder.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been dispatched. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The clicked view is passed on so onViewClicked can switch on its id and tell the three
          // clickable views apart.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    target.mIvCheckBoxAli = finder.castView(view, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    view = finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onViewClicked'");
    target.mLayoutPayAlipay = finder.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // The recharge button uses the same debounced path, so a double tap submits once.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance'");
    target.mLlBalance = finder.castView(view, R.id.ll_balance, "field 'mLlBalance'");
    view = finder.findRequiredView(source, R.id.tv_send_diamond_result, "field 'mTvSendDiamondResult'");
    target.mTvSendDiamondResult = finder.castView(view, R.id.tv_send_diamond_result, "field 'mTvSendDiamondResult'");
    view = finder.findRequiredView(source, R.id.layout_diamond_result, "field 'mLayoutDiamondResult'");
    target.mLayoutDiamondResult = finder.castView(view, R.id.layout_diamond_result, "field 'mLayoutDiamondResult'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here in the same order, so the activity keeps no
    // references to the views after unbinding.
    target.mLayoutTitle = null;
    target.mTvMyBalance = null;
    target.mGv = null;
    target.mEtCustomMoney = null;
    target.mIvCheckBoxWechat = null;
    target.mLayoutPayWechat = null;
    target.mIvCheckBoxAli = null;
    target.mLayoutPayAlipay = null;
    target.mBtnRecharge = null;
    target.mLlBalance = null;
    target.mTvSendDiamondResult = null;
    target.mLayoutDiamondResult = null;
  }
}
