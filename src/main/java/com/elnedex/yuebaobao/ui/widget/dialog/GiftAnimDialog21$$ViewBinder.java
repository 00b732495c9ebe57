/*
 * Attaches six views from an inflated layout to GiftAnimDialog21's fields by resource id, and
 * later releases them. bind looks up and casts each view in turn. unbind sets the same six fields
 * back to null so the dialog stops holding those views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog21$$ViewBinder<T extends GiftAnimDialog21> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails on the first id missing from the source, so a layout without any one
    // of these ids cannot be bound. The quoted string names the field in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.iv_wing, "field 'mIvWing'");
    target.mIvWing = finder.castView(view, R.id.iv_wing, "field 'mIvWing'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'mIvPeople'");
    target.mIvPeople = finder.castView(view, R.id.iv_people, "field 'mIvPeople'");
    view = finder.findRequiredView(source, R.id.iv_arm_left, "field 'mIvArmLeft'");
    target.mIvArmLeft = finder.castView(view, R.id.iv_arm_left, "field 'mIvArmLeft'");
    view = finder.findRequiredView(source, R.id.iv_arm_right, "field 'mIvArmRight'");
    target.mIvArmRight = finder.castView(view, R.id.iv_arm_right, "field 'mIvArmRight'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
    target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
  }

  @Override
  public void unbind(T target) {
    target.mIvWing = null;
    target.mIvPeople = null;
    target.mIvArmLeft = null;
    target.mIvArmRight = null;
    target.mRlRoot = null;
    target.mIvHeart = null;
  }
}
