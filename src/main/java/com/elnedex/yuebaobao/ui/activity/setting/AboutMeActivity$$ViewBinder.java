/*
 * Copies the about screen's title bar, head image and version text from the inflated layout into
 * the activity's fields, and nulls them again on unbind. bind has to run after the layout is set,
 * because findRequiredView needs all three ids to exist.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'ivHeadView'");
    target.ivHeadView = finder.castView(view, R.id.iv_head_view, "field 'ivHeadView'");
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
  }

  /**
   * Only the three field references are cleared; nothing else on the views is touched.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.ivHeadView = null;
    target.tvVersionCode = null;
  }
}
