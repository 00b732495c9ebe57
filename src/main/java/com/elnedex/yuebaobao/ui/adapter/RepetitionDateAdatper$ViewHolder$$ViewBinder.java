/*
 * Binds the weekday text field and the selection check icon field of a RepetitionDateAdatper
 * holder to views found under the source. Each view is required and cast to the field's type.
 * unbind clears both fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RepetitionDateAdatper$ViewHolder$$ViewBinder<T extends RepetitionDateAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.iv_profession_select, "field 'mIvProfessionSelect'");
    target.mIvProfessionSelect = finder.castView(view, R.id.iv_profession_select, "field 'mIvProfessionSelect'");
  }

  @Override public void unbind(T target) {
    target.mTvProfession = null;
    target.mIvProfessionSelect = null;
  }
}
