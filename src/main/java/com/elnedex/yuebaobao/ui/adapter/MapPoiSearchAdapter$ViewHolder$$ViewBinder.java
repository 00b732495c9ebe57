/*
 * Copies the two text views of a search-result row into MapPoiSearchAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and clears them on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MapPoiSearchAdapter$ViewHolder$$ViewBinder<T extends MapPoiSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so a missing
    // view shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvAddress = null;
  }
}
