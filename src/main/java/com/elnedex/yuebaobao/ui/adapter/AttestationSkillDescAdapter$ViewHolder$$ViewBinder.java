/*
 * Connects the single grid view of an AttestationSkillDescAdapter row to its holder: bind looks up
 * R.id.gv in the row view and stores it, cast, in mGv, and unbind sets that field back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AttestationSkillDescAdapter$ViewHolder$$ViewBinder<T extends AttestationSkillDescAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the inflated layout has
    // no R.id.gv.
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override
  public void unbind(T target) {
    target.mGv = null;
  }
}
