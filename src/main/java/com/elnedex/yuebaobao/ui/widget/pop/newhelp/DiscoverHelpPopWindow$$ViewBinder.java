/*
 * Connects DiscoverHelpPopWindow to its inflated layout: bind finds three views by id and stores
 * them in the target's fields, and unbind sets all three back to null.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DiscoverHelpPopWindow$$ViewBinder<T extends DiscoverHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its error if the id is missing, and
    // castView fails if the view cannot be assigned to the field's type, such as
    // RatioRelativeLayout for mLayoutDiscover.
    view = finder.findRequiredView(source, R.id.iv_discover, "field 'mIvDiscover'");
    target.mIvDiscover = finder.castView(view, R.id.iv_discover, "field 'mIvDiscover'");
    view = finder.findRequiredView(source, R.id.layout_discover, "field 'mLayoutDiscover'");
    target.mLayoutDiscover = finder.castView(view, R.id.layout_discover, "field 'mLayoutDiscover'");
    view = finder.findRequiredView(source, R.id.iv_discover_get, "field 'mIvDiscoverGet'");
    target.mIvDiscoverGet = finder.castView(view, R.id.iv_discover_get, "field 'mIvDiscoverGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvDiscover = null;
    target.mLayoutDiscover = null;
    target.mIvDiscoverGet = null;
  }
}
