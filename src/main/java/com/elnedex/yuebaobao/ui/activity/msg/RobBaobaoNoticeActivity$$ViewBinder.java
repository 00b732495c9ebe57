/*
 * Binds the two view fields of RobBaobaoNoticeActivity. bind looks each one up by resource id in
 * the given source, and the finder fails if a view is missing or has the wrong type. unbind sets
 * both fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class RobBaobaoNoticeActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.msg.RobBaobaoNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields removes the activity's references to views from the layout it was bound
    // to.
    target.mLayoutTitle = null;
    target.mRv = null;
  }
}
