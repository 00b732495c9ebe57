/*
 * Assigns the three view fields of RechargeDiamondListAdapter.ViewHolder from a recharge item view
 * through ButterKnife, failing with the quoted field name if an id is missing or has the wrong
 * type. unbind sets the same three fields back to null, so both methods must change together.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RechargeDiamondListAdapter$ViewHolder$$ViewBinder<T extends RechargeDiamondListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'");
    target.mTvRechargeMoney = finder.castView(view, R.id.tv_recharge_money, "field 'mTvRechargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_send_money, "field 'mTvSendMoney'");
    target.mTvSendMoney = finder.castView(view, R.id.tv_send_money, "field 'mTvSendMoney'");
    // mLayoutRechargeItem is cast to LinearLayout, the type the holder declares.
    view = finder.findRequiredView(source, R.id.layout_recharge_item, "field 'mLayoutRechargeItem'");
    target.mLayoutRechargeItem = finder.castView(view, R.id.layout_recharge_item, "field 'mLayoutRechargeItem'");
  }

  @Override public void unbind(T target) {
    target.mTvRechargeMoney = null;
    target.mTvSendMoney = null;
    target.mLayoutRechargeItem = null;
  }
}
