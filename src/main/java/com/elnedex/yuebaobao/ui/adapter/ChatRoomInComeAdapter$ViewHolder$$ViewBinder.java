/*
 * Fills the eight view fields of ChatRoomInComeAdapter.ViewHolder from a row's view tree, and
 * clears them again. ButterKnife.bind in the holder's constructor runs bind with the holder as
 * target and the inflated row as source. unbind is the reverse step.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

public class ChatRoomInComeAdapter$ViewHolder$$ViewBinder<T extends ChatRoomInComeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the id is missing under
    // source. Every one of these ids must therefore exist in item_chatroom_income.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView checks the view against the field's type. Custom widgets such as SexAndAgeView and
    // VipLevelView must be declared with exactly these classes in the layout.
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'vSexAge'");
    target.vSexAge = (SexAndAgeView) finder.castView(view, R.id.v_sex_age, "field 'vSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tvVipLevel'");
    target.tvVipLevel = (VipLevelView) finder.castView(view, R.id.tv_vip_level, "field 'tvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (ImageTextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_num, "field 'ivNum'");
    target.ivNum = (ImageView) finder.castView(view, R.id.iv_num, "field 'ivNum'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_first_head, "field 'ivFirstHead'");
    target.ivFirstHead = (CircleImageView) finder.castView(view, R.id.iv_first_head, "field 'ivFirstHead'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'mIvFirst'");
    target.mIvFirst = (ImageView) finder.castView(view, R.id.iv_first, "field 'mIvFirst'");
  }

  /**
   * Nulls each field so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.vSexAge = null;
    target.tvVipLevel = null;
    target.tvMoney = null;
    target.ivNum = null;
    target.tvNum = null;
    target.ivFirstHead = null;
    target.mIvFirst = null;
  }
}
