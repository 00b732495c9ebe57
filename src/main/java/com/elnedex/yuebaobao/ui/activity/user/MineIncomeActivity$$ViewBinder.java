/*
 * Looks up the activity's views in the source through the Finder, casts each one to its field type
 * and stores it in the target. It then gives the clickable views a debouncing listener that
 * forwards to the single target.onClick(View). Eight views become fields and eight ids get a click
 * listener; two of those ids, the tip icons, have no field at all. unbind clears only the fields,
 * so the listeners stay attached after unbinding.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MineIncomeActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.user.MineIncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent from the
    // source, so a layout missing any of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rl_money, "field 'mRlMoney'");
    target.mRlMoney = finder.castView(view, R.id.rl_money, "field 'mRlMoney'");
    view = finder.findRequiredView(source, R.id.rl_diamondinmoney, "field 'mRlDiamondinmoney'");
    target.mRlDiamondinmoney = finder.castView(view, R.id.rl_diamondinmoney, "field 'mRlDiamondinmoney'");
    // The view variable is reused for every lookup, so each listener must be attached before the
    // next findRequiredView reassigns it.
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'");
    // DebouncingOnClickListener passes a click to doClick only if no other debounced click was
    // just handled, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.itv_exchange_diamondin, "field 'mItvExchangeDiamondin' and method 'onClick'");
    target.mItvExchangeDiamondin = finder.castView(view, R.id.itv_exchange_diamondin, "field 'mItvExchangeDiamondin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shift_to, "field 'mItvShiftTo' and method 'onClick'");
    target.mItvShiftTo = finder.castView(view, R.id.iv_shift_to, "field 'mItvShiftTo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cash_detail, "field 'mTvCashDetail' and method 'onClick'");
    target.mTvCashDetail = finder.castView(view, R.id.tv_cash_detail, "field 'mTvCashDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_diamond_detail, "field 'mTvDiamondDetail' and method 'onClick'");
    target.mTvDiamondDetail = finder.castView(view, R.id.tv_diamond_detail, "field 'mTvDiamondDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Only a click handler is needed here, since the target has no field for this tip icon;
    // nothing is cast or stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_shift_cash_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shift_diamond_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the eight bound fields so the target stops holding the views; the click listeners set in
   * bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRlMoney = null;
    target.mRlDiamondinmoney = null;
    target.mTvWithdraw = null;
    target.mItvExchangeDiamondin = null;
    target.mItvShiftTo = null;
    target.mTvCashDetail = null;
    target.mTvDiamondDetail = null;
  }
}
