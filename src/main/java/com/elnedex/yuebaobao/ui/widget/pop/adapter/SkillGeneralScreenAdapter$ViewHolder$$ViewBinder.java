/*
 * Fills SkillGeneralScreenAdapter.ViewHolder's mBtnScreenDesc by finding btn_screen_desc in
 * source, failing with an error naming the field if it is missing. unbind clears the field again.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillGeneralScreenAdapter$ViewHolder$$ViewBinder<T extends SkillGeneralScreenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_screen_desc, "field 'mBtnScreenDesc'");
    target.mBtnScreenDesc = finder.castView(view, R.id.btn_screen_desc, "field 'mBtnScreenDesc'");
  }

  @Override public void unbind(T target) {
    target.mBtnScreenDesc = null;
  }
}
