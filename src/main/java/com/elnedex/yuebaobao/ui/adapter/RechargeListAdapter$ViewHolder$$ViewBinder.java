/*
 * Fills the three view fields of a RechargeListAdapter row holder from a row view, and clears them
 * again. bind looks up each id under the source view and casts it to the field's declared type.
 * unbind sets the same three fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RechargeListAdapter$ViewHolder$$ViewBinder<T extends RechargeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'");
    target.mTvRechargeMoney = finder.castView(view, R.id.tv_recharge_money, "field 'mTvRechargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_send_money, "field 'mTvSendMoney'");
    target.mTvSendMoney = finder.castView(view, R.id.tv_send_money, "field 'mTvSendMoney'");
    view = finder.findRequiredView(source, R.id.layout_recharge_item, "field 'mLayoutRechargeItem'");
    target.mLayoutRechargeItem = finder.castView(view, R.id.layout_recharge_item, "field 'mLayoutRechargeItem'");
  }

  @Override public void unbind(T target) {
    target.mTvRechargeMoney = null;
    target.mTvSendMoney = null;
    target.mLayoutRechargeItem = null;
  }
}
