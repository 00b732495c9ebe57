/*
 * Binds the save text, close icon and image view of an InvitatFriendPopWindow and routes clicks on
 * the save and close views to its onClick(View), passing the clicked view so the popup can tell
 * them apart by id. unbind nulls the three fields but leaves the click listeners on the views.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class InvitatFriendPopWindow$$ViewBinder<T extends InvitatFriendPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused: it gets assigned to the field and given its listener before the
    // next lookup replaces it.
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a quick double tap on save reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mIvImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSave = null;
    target.mIvClose = null;
    target.mIvImage = null;
  }
}
