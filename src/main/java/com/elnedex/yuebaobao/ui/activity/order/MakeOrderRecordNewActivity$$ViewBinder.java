/*
 * Connects MakeOrderRecordNewActivity's title bar, tab strip, indicator, pager and reply red dot
 * to its fields. bind finds each required id and casts it to the field's type, and unbind clears
 * all five fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class MakeOrderRecordNewActivity$$ViewBinder<T extends MakeOrderRecordNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.<TitleView>castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.<LinearLayout>castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.<UnderlinePageIndicator>castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mPager'");
    // findRequiredView fails on a missing id and names the quoted field in the error. The red dot
    // is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_order_reply_red_dot, "field 'mOrderReplayRedDot'");
    target.mOrderReplayRedDot = view;
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mOrderReplayRedDot = null;
  }
}
