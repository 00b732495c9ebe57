/*
 * Fills the seven view fields of an EvaluateGetVourcharPopWindow by finding each required id in
 * the source and casting it to the field's type, and unbind sets all seven back to null. No click
 * handlers are attached here; the popup sets its own listeners after binding.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateGetVourcharPopWindow$$ViewBinder<T extends EvaluateGetVourcharPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails if its id is missing from the source, so the layout the popup inflates
    // must contain all seven ids; tv_share_text is cast to the LinearLayout type of its field.
    target.mIvRedPacket = finder.castView((View) finder.findRequiredView(source, R.id.iv_red_packet, "field 'mIvRedPacket'"), R.id.iv_red_packet, "field 'mIvRedPacket'");
    target.mTvVourchDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tv_vourch_describe, "field 'mTvVourchDescribe'"), R.id.tv_vourch_describe, "field 'mTvVourchDescribe'");
    target.mTvShareText = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_text, "field 'mTvShareText'"), R.id.tv_share_text, "field 'mTvShareText'");
    target.mTvRoger = finder.castView((View) finder.findRequiredView(source, R.id.tv_roger, "field 'mTvRoger'"), R.id.tv_roger, "field 'mTvRoger'");
    target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mRlRedPacket = finder.castView((View) finder.findRequiredView(source, R.id.rl_red_packet, "field 'mRlRedPacket'"), R.id.rl_red_packet, "field 'mRlRedPacket'");
    target.mRlGetVourchar = finder.castView((View) finder.findRequiredView(source, R.id.rl_get_vourchar, "field 'mRlGetVourchar'"), R.id.rl_get_vourchar, "field 'mRlGetVourchar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the popup's references to the inflated views once dismiss calls
    // ButterKnife.unbind.
    target.mIvRedPacket = null;
    target.mTvVourchDescribe = null;
    target.mTvShareText = null;
    target.mTvRoger = null;
    target.mTvMoney = null;
    target.mRlRedPacket = null;
    target.mRlGetVourchar = null;
  }
}
