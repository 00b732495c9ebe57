/*
 * Binds the six views of an invite share tile into an InviteShareAdapter holder: the image, play
 * icon, delete icon, upload status text, upload cover layout and progress bar. Unbinding sets each
 * of them back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class InviteShareAdapter$ViewHolder$$ViewBinder<T extends InviteShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field if the id is missing from
    // the tile layout. castView then casts the found view to the field's declared type, such as
    // ImageView or ContentLoadingProgressBar.
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlay'");
    target.mIvVideoPlay = finder.castView(view, R.id.iv_video_play, "field 'mIvVideoPlay'");
    view = finder.findRequiredView(source, R.id.iv_report_delete, "field 'mIvReportDelete'");
    target.mIvReportDelete = finder.castView(view, R.id.iv_report_delete, "field 'mIvReportDelete'");
    view = finder.findRequiredView(source, R.id.tv_upload_state, "field 'mTvUploadState'");
    target.mTvUploadState = finder.castView(view, R.id.tv_upload_state, "field 'mTvUploadState'");
    view = finder.findRequiredView(source, R.id.layout_upload_cover, "field 'mLayoutUploadCover'");
    target.mLayoutUploadCover = finder.castView(view, R.id.layout_upload_cover, "field 'mLayoutUploadCover'");
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.iv_progress, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mRvImage = null;
    target.mIvVideoPlay = null;
    target.mIvReportDelete = null;
    target.mTvUploadState = null;
    target.mLayoutUploadCover = null;
    target.mProgressBar = null;
  }
}
