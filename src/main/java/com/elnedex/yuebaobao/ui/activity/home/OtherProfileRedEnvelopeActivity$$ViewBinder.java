/*
 * Generated Butter Knife binder that connects the activity's eight annotated view fields to their
 * layout views and clears them again. bind looks up each id in the given source, which fails if a
 * required view is missing, and then casts the view to the field's declared type. unbind sets
 * every field back to null, so the activity keeps no view references after unbinding.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OtherProfileRedEnvelopeActivity$$ViewBinder<T extends OtherProfileRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
    target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mVLine = view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  /**
   * Must mirror bind: any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mTvTitleThree = null;
    target.mLayoutIndicatorTab = null;
    target.mVLine = null;
    target.mIndicator = null;
    target.mPager = null;
  }
}
