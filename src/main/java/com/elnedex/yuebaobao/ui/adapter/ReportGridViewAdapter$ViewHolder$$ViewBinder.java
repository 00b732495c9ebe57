/*
 * Links the two views of a ReportGridViewAdapter.ViewHolder to its row. bind finds each required
 * id in the source view and casts it into the holder's field. unbind clears those same fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ReportGridViewAdapter$ViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.ui.adapter.ReportGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    view = finder.findRequiredView(source, R.id.iv_report_delete, "field 'mIvReportDelete'");
    target.mIvReportDelete = finder.castView(view, R.id.iv_report_delete, "field 'mIvReportDelete'");
  }

  @Override public void unbind(T target) {
    target.mRvImage = null;
    target.mIvReportDelete = null;
  }
}
