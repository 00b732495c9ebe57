/*
 * Connects the report screen's views to the activity's fields and sends clicks on the title bar
 * and the commit button to the activity's onClick. bind must run before the activity touches any
 * of these fields. unbind sets the same seven fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class DynamicReportActivity$$ViewBinder<T extends DynamicReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The description string names both the
    // field and the method so that the error points at whichever needs the view.
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle' and method 'onClick'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // DebouncingOnClickListener folds a rapid burst of clicks into one call, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each of these views is required. A missing id or a view of the wrong class fails here rather
    // than later as a null or ClassCastException.
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mLv = (ScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    target.mEtInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mLlImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'"), R.id.ll_image, "field 'mLlImage'");
    // The view variable is reused because the commit button, like the title, needs both a field
    // and a click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not touch the bound fields, since every one of them is now
    // null.
    target.mLayoutTitle = null;
    target.mTvName = null;
    target.mLv = null;
    target.mEtInput = null;
    target.mTvCount = null;
    target.mLlImage = null;
    target.mBtnCommit = null;
  }
}
