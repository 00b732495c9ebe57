/*
 * Binds six required views of the attestation screen into a UnitaryAttestationActivity. They are
 * the title, the container that receives service rows, and the image, text, button and layout of
 * the shared empty/error panel. Each is found by resource id and cast to its field type, with no
 * listeners attached. unbind nulls all six fields, after which the activity's error and empty
 * handlers must not run.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class UnitaryAttestationActivity$$ViewBinder<T extends UnitaryAttestationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
    target.mLlAttestation = (LinearLayout) finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = (ImageView) finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    // One text view serves both the network-error and the empty-list messages, so the activity
    // rewrites it for each state.
    view = (View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvText'");
    target.mTvText = (TextView) finder.castView(view, R.id.tv_empty_text, "field 'mTvText'");
    view = (View) finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mBtnNetworkRefresh = (Button) finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    // The activity shows or hides the panel by toggling this layout's visibility.
    view = (View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mLyNetworkError'");
    target.mLyNetworkError = (RelativeLayout) finder.castView(view, R.id.layout_network_error, "field 'mLyNetworkError'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLlAttestation = null;
    target.mIvEmptyImage = null;
    target.mTvText = null;
    target.mBtnNetworkRefresh = null;
    target.mLyNetworkError = null;
  }
}
