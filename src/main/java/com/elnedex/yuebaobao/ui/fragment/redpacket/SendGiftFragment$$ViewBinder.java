/*
 * Attaches SendGiftFragment's gift grid, the custom-count text, the send text, the input layout
 * and the continue button to its fields by view id, and routes clicks on the three clickable texts
 * to its single onClick(View), which tells them apart by id. Every lookup is the required kind, so
 * the layout passed in as source must contain all five ids. unbind clears the same five fields.
 */
package com.elnedex.yuebaobao.ui.fragment.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SendGiftFragment$$ViewBinder<T extends SendGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_custom_count, "field 'mTvCustomCount' and method 'onClick'");
    target.mTvCustomCount = finder.castView(view, R.id.tv_custom_count, "field 'mTvCustomCount'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_image, "field 'mTvSendImage' and method 'onClick'");
    target.mTvSendImage = finder.castView(view, R.id.tv_send_image, "field 'mTvSendImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_input, "field 'mLayoutGiftInput'");
    target.mLayoutGiftInput = finder.castView(view, R.id.layout_gift_input, "field 'mLayoutGiftInput'");
    view = finder.findRequiredView(source, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue' and method 'onClick'");
    target.mTvSendGiftContinue = finder.castView(view, R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment holds no views once SendGiftFragment.onDestroyView
    // calls ButterKnife.unbind.
    target.mRv = null;
    target.mTvCustomCount = null;
    target.mTvSendImage = null;
    target.mLayoutGiftInput = null;
    target.mTvSendGiftContinue = null;
  }
}
