/*
 * Copies the title and action views of one sign-in task row into a
 * SigninInfoTaskAdapter.ViewHolder, and nulls both on unbind. findRequiredView and castView throw,
 * naming the quoted field, when an id is missing or has another type.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SigninInfoTaskAdapter$ViewHolder$$ViewBinder<T extends SigninInfoTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIvArrow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
