/*
 * Binds and releases the five views of a HomeLocalTyrantAdapter.ViewHolder for ButterKnife: the
 * avatar, the name, and three rank badge images. bind finds each required view by id and casts it
 * into the matching field. The cast to the field's declared type, including CircleImageView for
 * the avatar, fails if the layout holds another view class.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;

public class HomeLocalTyrantAdapter$ViewHolder$$ViewBinder<T extends HomeLocalTyrantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The three badge images are bound separately so the adapter can show at most one of them per
    // row.
    view = finder.findRequiredView(source, R.id.iv_home_localtyrant_first, "field 'mIvHomeLocaltyrantFirst'");
    target.mIvHomeLocaltyrantFirst = finder.castView(view, R.id.iv_home_localtyrant_first, "field 'mIvHomeLocaltyrantFirst'");
    view = finder.findRequiredView(source, R.id.iv_home_localtyrant_second, "field 'mIvHomeLocaltyrantSecond'");
    target.mIvHomeLocaltyrantSecond = finder.castView(view, R.id.iv_home_localtyrant_second, "field 'mIvHomeLocaltyrantSecond'");
    view = finder.findRequiredView(source, R.id.iv_home_localtyrant_third, "field 'mIvHomeLocaltyrantThird'");
    target.mIvHomeLocaltyrantThird = finder.castView(view, R.id.iv_home_localtyrant_third, "field 'mIvHomeLocaltyrantThird'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the row's views, so the holder keeps no reference to them after
    // unbinding.
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mIvHomeLocaltyrantFirst = null;
    target.mIvHomeLocaltyrantSecond = null;
    target.mIvHomeLocaltyrantThird = null;
  }
}
