/*
 * Binds the name card picker's title, three tab titles, tab row, divider line, page indicator and
 * pager into NameCardSelectActivity by resource id and nulls them on unbind. findRequiredView
 * fails if any of these ids is missing from the layout.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class NameCardSelectActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.msg.NameCardSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // Each title TextView is cast from the found view to its declared type by castView, which also
    // names the field.
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
    target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
    // mLayoutIndicatorTab is the row the activity hands to the indicator's addTabs.
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    // mVLine is declared as a plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
    // The indicator and pager bound here are linked by the activity in initData through
    // bindViewPager.
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  /**
   * Unbind sets all eight fields back to null, matching the eight lookups in bind.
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
