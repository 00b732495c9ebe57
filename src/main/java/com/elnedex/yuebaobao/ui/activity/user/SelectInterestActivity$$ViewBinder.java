/*
 * Binds four required views of the interest screen into a SelectInterestActivity by resource id
 * and casts each to its field type. Unlike the gender binder, it attaches no listeners, because
 * the activity wires its grid and title itself. unbind nulls the same four fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SelectInterestActivity$$ViewBinder<T extends SelectInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_interest, "field 'mTvInterest'");
    target.mTvInterest = (TextView) finder.castView(view, R.id.tv_interest, "field 'mTvInterest'");
    view = (View) finder.findRequiredView(source, R.id.tv_input_hint, "field 'mTvInputHint'");
    target.mTvInputHint = (TextView) finder.castView(view, R.id.tv_input_hint, "field 'mTvInputHint'");
    // A missing or differently typed gv view fails at bind time, with the quoted field name in the
    // message.
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvInterest = null;
    target.mTvInputHint = null;
    target.mGv = null;
  }
}
