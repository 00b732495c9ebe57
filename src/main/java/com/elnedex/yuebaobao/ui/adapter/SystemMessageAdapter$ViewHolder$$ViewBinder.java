/*
 * Attaches the eight view fields of SystemMessageAdapter.ViewHolder to the views of a system
 * message row and clears them on unbind. bind looks up each required id in source. Most results
 * are cast to the field's widget class, including the app's RoundAngleImageView,
 * RatioRelativeLayout and ScrollListView. The two divider fields take the found View as it is.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any absent id or mismatched type stops bind with an error naming the quoted field. The
   * item_system_message layout must therefore declare all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvOrderTimes = (TextView) finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = (TextView) finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = (View) finder.findRequiredView(source, R.id.v_title_divider, "field 'mVTitleDivider'");
    // The dividers are declared as plain View, so no cast is needed and any widget class in the
    // layout satisfies them.
    target.mVTitleDivider = view;
    view = (View) finder.findRequiredView(source, R.id.v_content_divider, "field 'mVContentDivider'");
    target.mVContentDivider = view;
    view = (View) finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = (TextView) finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_notice_image, "field 'mIvNoticeImage'");
    target.mIvNoticeImage = (RoundAngleImageView) finder.castView(view, R.id.iv_notice_image, "field 'mIvNoticeImage'");
    view = (View) finder.findRequiredView(source, R.id.layout_notice_image, "field 'mLayoutNoticeImage'");
    target.mLayoutNoticeImage = (RatioRelativeLayout) finder.castView(view, R.id.layout_notice_image, "field 'mLayoutNoticeImage'");
    // mLv must be a ScrollListView, because SystemMessageAdapter gives it a ListAdapter and an
    // item click listener.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ScrollListView) finder.castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * Dropping these references releases the row's views. The holder must be bound again before any
   * field is read.
   */
  @Override public void unbind(T target) {
    target.mTvOrderTimes = null;
    target.mTvOrderState = null;
    target.mVTitleDivider = null;
    target.mVContentDivider = null;
    target.mTvNoticeContent = null;
    target.mIvNoticeImage = null;
    target.mLayoutNoticeImage = null;
    target.mLv = null;
  }
}
