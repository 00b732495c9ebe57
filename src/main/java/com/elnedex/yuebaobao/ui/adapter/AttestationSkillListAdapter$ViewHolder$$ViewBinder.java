/*
 * Connects three views of an AttestationSkillListAdapter row to its holder: a title text, a grid
 * of services and a divider line. bind finds each id in the row view and stores it, and unbind
 * sets all three fields back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AttestationSkillListAdapter$ViewHolder$$ViewBinder<T extends AttestationSkillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_desc, "field 'mLvDesc'");
    target.mLvDesc = finder.castView(view, R.id.lv_desc, "field 'mLvDesc'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // mVLine is declared as a plain View, so the found view is stored without a cast.
    target.mVLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLvDesc = null;
    target.mVLine = null;
  }
}
