/*
 * Looks up the five views of an AdvcateServiceListActivity by resource id: the title bar, list
 * view, an image view, a text view and a linear layout. On bind they are stored in the matching
 * fields, and unbind sets all five back to null. Every lookup is required, so the layout must
 * contain each id or bind fails.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AdvcateServiceListActivity$$ViewBinder<T extends AdvcateServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.iv_no, "field 'mIvNo'");
    target.mIvNo = finder.castView(view, R.id.iv_no, "field 'mIvNo'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'mLlSet'");
    target.mLlSet = finder.castView(view, R.id.ll_set, "field 'mLlSet'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
    target.mIvNo = null;
    target.mTvNo = null;
    target.mLlSet = null;
  }
}
