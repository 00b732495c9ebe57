/*
 * Attaches the dynamic list screen's seven views to the activity's fields by id, casting each to
 * its field type, and routes taps on the back image and the extra text to the activity's onClick.
 * unbind clears the same seven fields. The description string passed with each id names the field
 * in the error ButterKnife raises when that view is missing from the layout.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class DynamicListActivity$$ViewBinder<T extends DynamicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = (LinearLayout) finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (UnderlinePageIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    // The one view found here serves as both the field and the click source, so the listener goes
    // on it after the cast.
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onClick'");
    target.mIvBackNew = (ImageView) finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap on back or on the extra text reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra' and method 'onClick'");
    target.mTvExtra = (TextView) finder.castView(view, R.id.tv_extra, "field 'mTvExtra'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind; the click listeners are left on the views themselves.
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mLlTitle = null;
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mTvExtra = null;
  }
}
