/*
 * Connects a RefundExplainActivity's title bar, text input and character counter fields to views
 * found by id in the given source. unbind sets all three back to null so the activity no longer
 * holds them.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class RefundExplainActivity$$ViewBinder<T extends RefundExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: a missing id fails here, naming the field in the message.
    target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mEtInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtInput = null;
    target.mTvCount = null;
  }
}
