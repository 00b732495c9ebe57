/*
 * Binds the contact list screen's eight views by resource id into MyContactListActivity's fields
 * and nulls each of them on unbind. Every lookup uses findRequiredView, so the layout must contain
 * all eight ids, and castView converts each found view to the field's declared type, such as
 * RecyclerView or PtrLayout.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class MyContactListActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.msg.MyContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    // mPtr is the pull-to-refresh container the activity drives with autoRefresh and
    // refreshComplete.
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    // layout_network_error is the container the activity shows both for network errors and for an
    // empty contact list.
    view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
  }

  /**
   * Clearing the fields drops the target's references to the views once unbind is called.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mRv = null;
    target.mPtr = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
  }
}
