/*
 * Wires a SkillShowActivity to its inflated layout. bind looks up five views by id through the
 * ButterKnife Finder, casts each to its field's type and stores it on the target. It also gives
 * three of them click listeners that forward to the target's onClick. unbind nulls the same five
 * fields, so they are null before bind and after unbind.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SkillShowActivity$$ViewBinder<T extends SkillShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    View view;
    // One lookup serves both the field and the listener, so the stored view is the one that
    // receives the click handler; findRequiredView fails with the quoted description if the id is
    // absent.
    view = (View) finder.findRequiredView(source, R.id.layout_chat_btn, "field 'mLayoutChatBtn' and method 'onClick'");
    target.mLayoutChatBtn = (RelativeLayout) finder.castView(view, R.id.layout_chat_btn, "field 'mLayoutChatBtn'");
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onClick'");
    target.mLayoutOrderBtn = (RelativeLayout) finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_profile_bottom_single, "field 'mLayoutBottomSingle' and method 'onClick'");
    // No castView here because the field's type is plain View.
    target.mLayoutBottomSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mLayoutChatBtn = null;
    target.mLayoutOrderBtn = null;
    target.mLayoutBottomSingle = null;
  }
}
