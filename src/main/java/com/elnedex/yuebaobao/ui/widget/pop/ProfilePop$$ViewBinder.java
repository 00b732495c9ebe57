/*
 * Wires a ProfilePop to the views of its inflated layout. bind finds each of fifteen required
 * views by resource id, casts it to the field's declared type and stores it on the target. The
 * close icon, the discount row and the order button also get debounced click listeners, and all
 * three forward to the target's single onClick. unbind clears the same fields so the target stops
 * holding views once the layout is gone. bind must run before any code reads these fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ProfilePop$$ViewBinder<T extends com.elnedex.yuebaobao.ui.widget.pop.ProfilePop> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root that was passed to ButterKnife.bind. findRequiredView fails with
   * an error built from the description string when an id is absent from source, so every field
   * here must exist in the layout. castView then checks the found view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    // The description names both the field and onClick because this view serves both roles; it is
    // used only in the failure message.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener filters quick repeat taps, so a double tap does not reach onClick
    // again before the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'mLayoutPrice'");
    target.mLayoutPrice = finder.castView(view, R.id.layout_price, "field 'mLayoutPrice'");
    // Same pattern as the close icon: one lookup feeds both the field and the click forwarding.
    view = finder.findRequiredView(source, R.id.layout_price_discount, "field 'mLayoutPriceDiscount' and method 'onClick'");
    target.mLayoutPriceDiscount = finder.castView(view, R.id.layout_price_discount, "field 'mLayoutPriceDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onClick'");
    target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_tag, "field 'mIvVideoTag'");
    target.mIvVideoTag = finder.castView(view, R.id.iv_video_tag, "field 'mIvVideoTag'");
    view = finder.findRequiredView(source, R.id.layout_thumb, "field 'mLayoutThumb'");
    target.mLayoutThumb = finder.castView(view, R.id.layout_thumb, "field 'mLayoutThumb'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'");
    target.mLlLabel = finder.castView(view, R.id.ll_label, "field 'mLlLabel'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mIvSkillLevel = null;
    target.mTvVipLevel = null;
    target.mIvClose = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutPrice = null;
    target.mLayoutPriceDiscount = null;
    target.mLayoutOrderBtn = null;
    target.mIvVideoTag = null;
    target.mLayoutThumb = null;
    target.mLlLabel = null;
    target.mLayoutLabel = null;
  }
}
