/*
 * Binds a MeRechargeListActivity's title view, tab strip, underline indicator, pager and two tab
 * labels from the given source, and clears them again on unbind. Every lookup is required, so a
 * layout lacking any of these ids fails during bind with the quoted field name. No click listeners
 * are set here.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class MeRechargeListActivity$$ViewBinder<T extends MeRechargeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'layoutIndicatorTab'");
    target.layoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'layoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any later access in the activity would hit null, so view work
    // must stay between bind and unbind.
    target.layoutTitle = null;
    target.layoutIndicatorTab = null;
    target.indicator = null;
    target.pager = null;
    target.tvTitleOne = null;
    target.tvTitleTwo = null;
  }
}
