/*
 * Binds the nine views of a charm-ranking row into MineCharmAdapter.ViewHolder by id when the
 * holder's constructor calls ButterKnife.bind, casting each found view to the type of its field.
 * The rank widgets (number image, number text, first-place layout and header badge) sit beside
 * name, sex-and-age, vip level, score and avatar. unbind sets every field back to null so the
 * holder no longer refers to the row's views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineCharmAdapter$ViewHolder$$ViewBinder<T extends MineCharmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a layout without one of these ids fails here, and the message
    // names the field.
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
    view = finder.findRequiredView(source, R.id.iv_first, "field 'mIvFirst'");
    target.mIvFirst = finder.castView(view, R.id.iv_first, "field 'mIvFirst'");
  }

  /**
   * Nulls each of the nine fields set in bind.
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
