/*
 * Looks up the text dialog's title, content, two buttons, divider and two images by id and stores
 * them on the dialog. It attaches one debouncing listener to each button, and both listeners call
 * the same onClick, which tells them apart by view id. unbind nulls all seven fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SimpleTextDialog$$ViewBinder<T extends SimpleTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // The same target.onClick receives cancel and sure clicks; the view passed in carries the id
    // that selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    // The divider is stored without castView because its field is a plain View.
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    // The close image gets no listener here; setImage attaches its click handler.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
  }

  /**
   * Only references are dropped; the two button listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mVDivider = null;
    target.mTvSure = null;
    target.mIvImage = null;
    target.mIvClose = null;
  }
}
