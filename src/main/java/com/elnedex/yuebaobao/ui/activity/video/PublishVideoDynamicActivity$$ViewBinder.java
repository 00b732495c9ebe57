/*
 * Binds each of the twelve view fields of PublishVideoDynamicActivity to its view, looked up by id
 * in the given source, and clears them again on unbind. bind casts every found view to the field's
 * declared type. Six of the views (cover image, delete button and the four share icons) also get a
 * click listener that forwards to the target's single onClick(View), which tells them apart by
 * view id. unbind only nulls the fields and leaves the listeners in place.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagFlowLayout;

public class PublishVideoDynamicActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.video.PublishVideoDynamicActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing one of these ids fails here rather than leaving a
   * null field. The quoted text names the field and method so that the failure message says what
   * the binding needed; castView uses the same text when the view's class does not match the field
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // The description names both the field and the onClick method, because this one view feeds
    // both the mRvImage field and the click binding below.
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage' and method 'onClick'");
    target.mRvImage = (RoundAngleImageView) finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a fast double tap reaches target.onClick once. The listener holds target through the final
    // parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_circle, "field 'mIvWxCircle' and method 'onClick'");
    target.mIvWxCircle = (ImageView) finder.castView(view, R.id.iv_wx_circle, "field 'mIvWxCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_friend, "field 'mIvWxFriend' and method 'onClick'");
    target.mIvWxFriend = (ImageView) finder.castView(view, R.id.iv_wx_friend, "field 'mIvWxFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_friend, "field 'mIvQqFriend' and method 'onClick'");
    target.mIvQqFriend = (ImageView) finder.castView(view, R.id.iv_qq_friend, "field 'mIvQqFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_zone, "field 'mIvQqZone' and method 'onClick'");
    target.mIvQqZone = (ImageView) finder.castView(view, R.id.iv_qq_zone, "field 'mIvQqZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.it_time, "field 'mItTime'");
    target.mItTime = (ImageTextView) finder.castView(view, R.id.it_time, "field 'mItTime'");
    view = finder.findRequiredView(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
    target.mLayoutTagFlow = (TagFlowLayout) finder.castView(view, R.id.layout_tag_flow, "field 'mLayoutTagFlow'");
    view = finder.findRequiredView(source, R.id.layout_tag_container, "field 'mLayoutTagContainer'");
    target.mLayoutTagContainer = (LinearLayout) finder.castView(view, R.id.layout_tag_container, "field 'mLayoutTagContainer'");
  }

  /**
   * Nulls the same twelve fields that bind assigned. Click listeners set in bind stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mRvImage = null;
    target.mIvDelete = null;
    target.mIvWxCircle = null;
    target.mIvWxFriend = null;
    target.mIvQqFriend = null;
    target.mIvQqZone = null;
    target.mItTime = null;
    target.mLayoutTagFlow = null;
    target.mLayoutTagContainer = null;
  }
}
