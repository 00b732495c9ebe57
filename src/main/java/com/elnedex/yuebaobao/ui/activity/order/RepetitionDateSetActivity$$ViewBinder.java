/*
 * Connects a RepetitionDateSetActivity's title bar and list fields to views found by id in the
 * given source. unbind nulls both fields so the views can be released.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class RepetitionDateSetActivity$$ViewBinder<T extends RepetitionDateSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Required lookups fail with the quoted field name when the id is absent.
    target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
  }
}
