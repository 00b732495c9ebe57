/*
 * Binds GiftAnimDialog3344's eight views from its layout into the dialog's fields and nulls them
 * again. bind finds each id through the finder and casts the view to the field's type, and unbind
 * clears the same eight fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog3344$$ViewBinder<T extends GiftAnimDialog3344> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, fails here with the quoted field name.
   * iv_anim_3344_right must be a RelativeLayout because that field is declared as one, and
   * tv_gift_tip must be an ImageTextView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_anim_3344_bg, "field 'mIvAnim3344Bg'");
    target.mIvAnim3344Bg = finder.castView(view, R.id.iv_anim_3344_bg, "field 'mIvAnim3344Bg'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_big, "field 'mIvAnim3344Big'");
    target.mIvAnim3344Big = finder.castView(view, R.id.iv_anim_3344_big, "field 'mIvAnim3344Big'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_middle, "field 'mIvAnim3344Middle'");
    target.mIvAnim3344Middle = finder.castView(view, R.id.iv_anim_3344_middle, "field 'mIvAnim3344Middle'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_small, "field 'mIvAnim3344Small'");
    target.mIvAnim3344Small = finder.castView(view, R.id.iv_anim_3344_small, "field 'mIvAnim3344Small'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_right, "field 'mIvAnim3344Right'");
    target.mIvAnim3344Right = finder.castView(view, R.id.iv_anim_3344_right, "field 'mIvAnim3344Right'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_bottom, "field 'mIvAnim3344Bottom'");
    target.mIvAnim3344Bottom = finder.castView(view, R.id.iv_anim_3344_bottom, "field 'mIvAnim3344Bottom'");
    view = finder.findRequiredView(source, R.id.iv_anim_3344_text, "field 'mIvAnim3344Text'");
    target.mIvAnim3344Text = finder.castView(view, R.id.iv_anim_3344_text, "field 'mIvAnim3344Text'");
    view = finder.findRequiredView(source, R.id.tv_gift_tip, "field 'mTvGiftTip'");
    target.mTvGiftTip = finder.castView(view, R.id.tv_gift_tip, "field 'mTvGiftTip'");
  }

  /**
   * After unbind, the dialog's chained animation callbacks must not reach these fields, which are
   * now null.
   */
  @Override public void unbind(T target) {
    target.mIvAnim3344Bg = null;
    target.mIvAnim3344Big = null;
    target.mIvAnim3344Middle = null;
    target.mIvAnim3344Small = null;
    target.mIvAnim3344Right = null;
    target.mIvAnim3344Bottom = null;
    target.mIvAnim3344Text = null;
    target.mTvGiftTip = null;
  }
}
