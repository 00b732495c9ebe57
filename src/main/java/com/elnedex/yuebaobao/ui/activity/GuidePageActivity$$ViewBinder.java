/*
 * Wires the guide screen's views into the fields of a GuidePageActivity and routes taps on the
 * skip label to its onClick. bind looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target, so bind has to run before the activity touches those
 * fields. unbind sets every bound field back to null so the activity no longer holds the views.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.CirclePageIndicator;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the layout lacks the id, so
   * each of these seven ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = finder.castView(view, R.id.tv_skip, "field 'mTvSkip'");
    // The debouncing listener drops clicks that arrive in quick succession, then forwards the rest
    // to the activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_indicator_0, "field 'mTvIndicator0'");
    target.mTvIndicator0 = finder.castView(view, R.id.tv_indicator_0, "field 'mTvIndicator0'");
    view = finder.findRequiredView(source, R.id.tv_indicator_1, "field 'mTvIndicator1'");
    target.mTvIndicator1 = finder.castView(view, R.id.tv_indicator_1, "field 'mTvIndicator1'");
    view = finder.findRequiredView(source, R.id.tv_indicator_2, "field 'mTvIndicator2'");
    target.mTvIndicator2 = finder.castView(view, R.id.tv_indicator_2, "field 'mTvIndicator2'");
    view = finder.findRequiredView(source, R.id.ll_small_dot, "field 'mLlSmallDot'");
    target.mLlSmallDot = finder.castView(view, R.id.ll_small_dot, "field 'mLlSmallDot'");
  }

  /**
   * Nulls the same seven fields that bind sets; a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mVp = null;
    target.mIndicator = null;
    target.mTvSkip = null;
    target.mTvIndicator0 = null;
    target.mTvIndicator1 = null;
    target.mTvIndicator2 = null;
    target.mLlSmallDot = null;
  }
}
