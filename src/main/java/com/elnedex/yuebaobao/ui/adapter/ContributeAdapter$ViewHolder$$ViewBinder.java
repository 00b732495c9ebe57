/*
 * Connects the nine views of a contributor-ranking row to ContributeAdapter.ViewHolder with
 * ButterKnife. bind finds each required view by id in the source and casts it to the type of the
 * matching field, and unbind nulls every field so the holder drops its references to the views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class ContributeAdapter$ViewHolder$$ViewBinder<T extends ContributeAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder fails with the quoted field name if the id is absent from the layout or the cast
    // does not fit.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'vSexAge'");
    target.vSexAge = finder.castView(view, R.id.v_sex_age, "field 'vSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'");
    target.tvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_num, "field 'ivNum'");
    target.ivNum = finder.castView(view, R.id.iv_num, "field 'ivNum'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rl_first, "field 'rlFirst'");
    target.rlFirst = finder.castView(view, R.id.rl_first, "field 'rlFirst'");
    view = finder.findRequiredView(source, R.id.iv_first_head, "field 'ivFirstHead'");
    target.ivFirstHead = finder.castView(view, R.id.iv_first_head, "field 'ivFirstHead'");
    // The mIvFirst lookup comes last, though its field is declared first in the holder; the
    // lookups do not depend on each other's order.
    view = finder.findRequiredView(source, R.id.iv_first, "field 'mIvFirst'");
    target.mIvFirst = finder.castView(view, R.id.iv_first, "field 'mIvFirst'");
  }

  /**
   * All fields assigned in bind are cleared here.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.vSexAge = null;
    target.tvVipLevel = null;
    target.tvMoney = null;
    target.ivNum = null;
    target.tvNum = null;
    target.rlFirst = null;
    target.ivFirstHead = null;
    target.mIvFirst = null;
  }
}
