/*
 * Copies views from an inflated layout into the thirteen view fields of a TogetherPlayActivity,
 * and later clears them. bind looks up each id in the given source through the ButterKnife finder
 * and casts the result to the field's type. unbind sets the same fields back to null, so it must
 * come after bind, and the activity must not use those views afterwards.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

/**
 * The generic parameter ties the binder to the activity type, and the field writes compile because
 * the target fields are package-visible in this same package.
 */
public class TogetherPlayActivity$$ViewBinder<T extends TogetherPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the quoted field description when the id is
   * absent from source, so every one of these views must exist in the layout; the single local
   * view is reused for each lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_banner, "field 'mVBanner'");
    // castView casts the found view to the declared type of mVBanner, and the same find-then-cast
    // pair repeats for each field below.
    target.mVBanner = finder.castView(view, R.id.v_banner, "field 'mVBanner'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
    view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    target.mGvSkillCategory = finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
    view = finder.findRequiredView(source, R.id.layout_skill_list, "field 'mLayoutSkillList'");
    target.mLayoutSkillList = finder.castView(view, R.id.layout_skill_list, "field 'mLayoutSkillList'");
    view = finder.findRequiredView(source, R.id.iv_red_envelope_drag_bg, "field 'mIvRedEnvelopeDragBg'");
    target.mIvRedEnvelopeDragBg = finder.castView(view, R.id.iv_red_envelope_drag_bg, "field 'mIvRedEnvelopeDragBg'");
    view = finder.findRequiredView(source, R.id.iv_red_envelope_drag, "field 'mIvRedEnvelopeDrag'");
    target.mIvRedEnvelopeDrag = finder.castView(view, R.id.iv_red_envelope_drag, "field 'mIvRedEnvelopeDrag'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_left_text, "field 'mTvLeftText'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
    target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
  }

  /**
   * Nulls exactly the thirteen fields that bind set, dropping the activity's references to its
   * views; any later access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.mVBanner = null;
    target.mLayoutBanner = null;
    target.mGvSkillCategory = null;
    target.mLayoutSkillList = null;
    target.mIvRedEnvelopeDragBg = null;
    target.mIvRedEnvelopeDrag = null;
    target.mPtr = null;
    target.mTvLeftText = null;
    target.mLayoutTitle = null;
    target.mTvTitle = null;
    target.mSvHome = null;
    target.mRlRoot = null;
    target.mIvBackNew = null;
  }
}
