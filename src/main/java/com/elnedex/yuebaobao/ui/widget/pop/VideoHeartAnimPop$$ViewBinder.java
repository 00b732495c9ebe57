/*
 * Looks up the two heart image views in the popup layout by id, casts them and stores them on
 * VideoHeartAnimPop; unbind clears both fields. Each lookup is required, so a missing id fails the
 * binding.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoHeartAnimPop$$ViewBinder<T extends VideoHeartAnimPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_heart_view, "field 'mIvHeartView'");
    target.mIvHeartView = finder.castView(view, R.id.iv_heart_view, "field 'mIvHeartView'");
    view = finder.findRequiredView(source, R.id.iv_heart_view_bottom, "field 'mIvHeartViewBottom'");
    target.mIvHeartViewBottom = finder.castView(view, R.id.iv_heart_view_bottom, "field 'mIvHeartViewBottom'");
  }

  @Override public void unbind(T target) {
    target.mIvHeartView = null;
    target.mIvHeartViewBottom = null;
  }
}
