/*
 * Looks up the views of the contribution ranking screen by id through the given Finder and assigns
 * them to the target activity's fields: the title bar, three tab titles, the tab container, the
 * underline indicator, the pager and a divider. Each lookup is required, so a layout missing any
 * of these ids fails during bind. unbind sets the same eight fields back to null, and it must come
 * after bind.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MineContributeListActivity$$ViewBinder<T extends MineContributeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
    target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
    // mVLine is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mTvTitleThree = null;
    target.mVLine = null;
  }
}
