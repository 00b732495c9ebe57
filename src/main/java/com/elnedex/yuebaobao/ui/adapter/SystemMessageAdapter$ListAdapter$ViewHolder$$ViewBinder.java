/*
 * Connects the four view fields of the entry-row holder used by SystemMessageAdapter.ListAdapter
 * to their views by id, and nulls them on unbind. Each view is required and cast to the field's
 * type. So the item_notice_msg_list row must provide iv_icon, tv_title, tv_content and iv_arrow
 * with matching widget classes.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SystemMessageAdapter$ListAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated entry row passed to the holder's constructor. A missing id stops
   * binding with an error that quotes the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
  }

  /**
   * Clears the four references, so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvArrow = null;
  }
}
