/*
 * Wires the views of GiftAnimDialog3213's layout into its twelve fields and clears them again.
 * bind looks up each id in the source through the finder, casts the view it finds to the field's
 * declared type and stores it on the target. unbind sets the same twelve fields back to null. The
 * dialog reaches bind through ButterKnife.bind(this), which it calls after setContentView, so
 * every id must already be in the inflated layout.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog3213$$ViewBinder<T extends GiftAnimDialog3213> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is absent, and castView
   * fails the same way if the view has another type. A layout change that drops or retypes one of
   * these ids therefore breaks here, not later as a null reference.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_anim_3213_moon, "field 'mIvAnim3213Moon'");
    target.mIvAnim3213Moon = finder.castView(view, R.id.iv_anim_3213_moon, "field 'mIvAnim3213Moon'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_1, "field 'mIvAnim3213Balloon1'");
    target.mIvAnim3213Balloon1 = finder.castView(view, R.id.iv_anim_3213_balloon_1, "field 'mIvAnim3213Balloon1'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_2, "field 'mIvAnim3213Balloon2'");
    target.mIvAnim3213Balloon2 = finder.castView(view, R.id.iv_anim_3213_balloon_2, "field 'mIvAnim3213Balloon2'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_3, "field 'mIvAnim3213Balloon3'");
    target.mIvAnim3213Balloon3 = finder.castView(view, R.id.iv_anim_3213_balloon_3, "field 'mIvAnim3213Balloon3'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_4, "field 'mIvAnim3213Balloon4'");
    target.mIvAnim3213Balloon4 = finder.castView(view, R.id.iv_anim_3213_balloon_4, "field 'mIvAnim3213Balloon4'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_5, "field 'mIvAnim3213Balloon5'");
    target.mIvAnim3213Balloon5 = finder.castView(view, R.id.iv_anim_3213_balloon_5, "field 'mIvAnim3213Balloon5'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_balloon_6, "field 'mIvAnim3213Balloon6'");
    target.mIvAnim3213Balloon6 = finder.castView(view, R.id.iv_anim_3213_balloon_6, "field 'mIvAnim3213Balloon6'");
    // The lovers' layout and the text layout go through the same generic castView as the images.
    // The cast type comes from the assigned field, so the dialog's field types and the layout's
    // view types must agree.
    view = finder.findRequiredView(source, R.id.layout_gift_3213_lover, "field 'mLayoutGift3213Lover'");
    target.mLayoutGift3213Lover = finder.castView(view, R.id.layout_gift_3213_lover, "field 'mLayoutGift3213Lover'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_bottom, "field 'mIvAnim3213Bottom'");
    target.mIvAnim3213Bottom = finder.castView(view, R.id.iv_anim_3213_bottom, "field 'mIvAnim3213Bottom'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_qixi, "field 'mIvAnim3213Qixi'");
    target.mIvAnim3213Qixi = finder.castView(view, R.id.iv_anim_3213_qixi, "field 'mIvAnim3213Qixi'");
    view = finder.findRequiredView(source, R.id.iv_anim_3213_qixi_text, "field 'mIvAnim3213QixiText'");
    target.mIvAnim3213QixiText = finder.castView(view, R.id.iv_anim_3213_qixi_text, "field 'mIvAnim3213QixiText'");
    view = finder.findRequiredView(source, R.id.layout_gift_3213_text, "field 'mLayoutGift3213Text'");
    target.mLayoutGift3213Text = finder.castView(view, R.id.layout_gift_3213_text, "field 'mLayoutGift3213Text'");
  }

  /**
   * After unbind every field is null, so no animation code in the dialog may touch these views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mIvAnim3213Moon = null;
    target.mIvAnim3213Balloon1 = null;
    target.mIvAnim3213Balloon2 = null;
    target.mIvAnim3213Balloon3 = null;
    target.mIvAnim3213Balloon4 = null;
    target.mIvAnim3213Balloon5 = null;
    target.mIvAnim3213Balloon6 = null;
    target.mLayoutGift3213Lover = null;
    target.mIvAnim3213Bottom = null;
    target.mIvAnim3213Qixi = null;
    target.mIvAnim3213QixiText = null;
    target.mLayoutGift3213Text = null;
  }
}
