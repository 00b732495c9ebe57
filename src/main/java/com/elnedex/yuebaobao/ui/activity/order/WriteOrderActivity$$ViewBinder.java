/*
 * Connects WriteOrderActivity's annotated fields to the views of an inflated layout and sends
 * clicks back to it. bind looks up each view by resource id through the Finder and casts it into
 * the matching field. For the eight clickable rows it also installs a DebouncingOnClickListener
 * that forwards to target.onClick, where the view id picks the action. unbind clears the same
 * thirteen fields, so the field list in both methods must stay in step with the @Bind fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // findRequiredView of the same id, or the listener lands on the wrong view.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // in the layout, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory' and method 'onClick'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap opens one picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable rows share one handler, and the activity tells them apart by v.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_grade, "field 'mLayoutGrade' and method 'onClick'");
    target.mLayoutGrade = finder.castView(view, R.id.layout_grade, "field 'mLayoutGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'onClick'");
    target.mLayoutSex = finder.castView(view, R.id.layout_sex, "field 'mLayoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime' and method 'onClick'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_duration, "field 'mLayoutDuration' and method 'onClick'");
    target.mLayoutDuration = finder.castView(view, R.id.layout_duration, "field 'mLayoutDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input box and its counter get no click handler; the activity updates the counter through
    // a text watcher.
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onClick'");
    target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite' and method 'onClick'");
    target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chat room container gets no listener; addChatRoomView fills it later.
    view = finder.findRequiredView(source, R.id.layout_chat_room_enter, "field 'mLayoutChatRoomEnter'");
    target.mLayoutChatRoomEnter = finder.castView(view, R.id.layout_chat_room_enter, "field 'mLayoutChatRoomEnter'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel' and method 'onClick'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'");
    target.mLlLabel = finder.castView(view, R.id.ll_label, "field 'mLlLabel'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the activity no longer points at the detached views, and any later use of
    // these fields sees null.
    target.mLayoutTitle = null;
    target.mLayoutCategory = null;
    target.mLayoutGrade = null;
    target.mLayoutSex = null;
    target.mLayoutStartTime = null;
    target.mLayoutDuration = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mLayoutOrderBtn = null;
    target.mLayoutSite = null;
    target.mLayoutChatRoomEnter = null;
    target.mLayoutLabel = null;
    target.mLlLabel = null;
  }
}
