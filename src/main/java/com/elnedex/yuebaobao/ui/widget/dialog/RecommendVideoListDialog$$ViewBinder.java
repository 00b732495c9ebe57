/*
 * Wires the recommended-video dialog's close icon, grid and follow-all button into its fields, and
 * routes clicks on the close icon and the follow-all button to the dialog's onClick. unbind clears
 * the three fields so the dialog holds no views after its own view is torn down.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RecommendVideoListDialog$$ViewBinder<T extends RecommendVideoListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method so that a missing view gives a readable
    // error; the id must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.tv_all_attention, "field 'mTvAllAttention' and method 'onClick'");
    target.mTvAllAttention = finder.castView(view, R.id.tv_all_attention, "field 'mTvAllAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvClose = null;
    target.mGv = null;
    target.mTvAllAttention = null;
  }
}
