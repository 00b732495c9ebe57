/*
 * Binds the fragment's seven view fields: bind looks up each view by resource id in the given
 * source and casts it into the matching field on the target, and unbind sets those same fields
 * back to null.
 */
package com.elnedex.yuebaobao.ui.fragment.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicNewListFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicNewListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every view, so a layout missing any of these ids makes binding
    // fail; the string names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    view = finder.findRequiredView(source, R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'");
    target.mTvLastDynamicCount = finder.castView(view, R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target keeps no references to the released
   * views.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mPtr = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
    target.mTvLastDynamicCount = null;
  }
}
