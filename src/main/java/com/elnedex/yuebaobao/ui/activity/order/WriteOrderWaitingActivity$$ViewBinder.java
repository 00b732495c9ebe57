/*
 * Binds the views of a WriteOrderWaitingActivity layout to the activity's fields and releases them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type, and assigns it to the target. unbind sets the same twelve fields back to null, so the
 * activity no longer holds its views. bind must run before the activity reads any of these fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.WaitingOrderRadarView;

public class WriteOrderWaitingActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the message names the
    // field, so a layout missing one of these ids fails here at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    // castView throws on a type mismatch, for example if layout_title is not a TitleView, again
    // naming the field in the message.
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mIvBackground'");
    target.mIvBackground = (ImageView) finder.castView(view, R.id.iv_background, "field 'mIvBackground'");
    view = finder.findRequiredView(source, R.id.v_waiting, "field 'mVWaiting'");
    target.mVWaiting = (WaitingOrderRadarView) finder.castView(view, R.id.v_waiting, "field 'mVWaiting'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (RichTextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_wait_order_time, "field 'mTvWaitOrderTime'");
    target.mTvWaitOrderTime = (TextView) finder.castView(view, R.id.tv_wait_order_time, "field 'mTvWaitOrderTime'");
    // The seven find images are bound one by one; the activity later gathers them into a list for
    // its fade animation.
    view = finder.findRequiredView(source, R.id.iv_find_1, "field 'mIvFind1'");
    target.mIvFind1 = (ImageView) finder.castView(view, R.id.iv_find_1, "field 'mIvFind1'");
    view = finder.findRequiredView(source, R.id.iv_find_2, "field 'mIvFind2'");
    target.mIvFind2 = (ImageView) finder.castView(view, R.id.iv_find_2, "field 'mIvFind2'");
    view = finder.findRequiredView(source, R.id.iv_find_3, "field 'mIvFind3'");
    target.mIvFind3 = (ImageView) finder.castView(view, R.id.iv_find_3, "field 'mIvFind3'");
    view = finder.findRequiredView(source, R.id.iv_find_4, "field 'mIvFind4'");
    target.mIvFind4 = (ImageView) finder.castView(view, R.id.iv_find_4, "field 'mIvFind4'");
    view = finder.findRequiredView(source, R.id.iv_find_5, "field 'mIvFind5'");
    target.mIvFind5 = (ImageView) finder.castView(view, R.id.iv_find_5, "field 'mIvFind5'");
    view = finder.findRequiredView(source, R.id.iv_find_6, "field 'mIvFind6'");
    target.mIvFind6 = (ImageView) finder.castView(view, R.id.iv_find_6, "field 'mIvFind6'");
    view = finder.findRequiredView(source, R.id.iv_find_7, "field 'mIvFind7'");
    target.mIvFind7 = (ImageView) finder.castView(view, R.id.iv_find_7, "field 'mIvFind7'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so a new view needs a new field in both methods.
    target.mLayoutTitle = null;
    target.mIvBackground = null;
    target.mVWaiting = null;
    target.mTvContent = null;
    target.mTvWaitOrderTime = null;
    target.mIvFind1 = null;
    target.mIvFind2 = null;
    target.mIvFind3 = null;
    target.mIvFind4 = null;
    target.mIvFind5 = null;
    target.mIvFind6 = null;
    target.mIvFind7 = null;
  }
}
