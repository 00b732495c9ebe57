/*
 * Looks up every view the InvitationFriendActivity layout must supply, casts each one into the
 * matching field of the target, and routes taps on the share icon to the activity's onClick. The
 * activity calls ButterKnife.bind to fill these fields before it touches them. unbind clears the
 * same eight fields again, so the order and set of fields here must match the @Bind declarations
 * in the activity.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class InvitationFriendActivity$$ViewBinder<T extends InvitationFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView throws when the id is missing from source, and
   * castView throws when the view is not of the field's type. The quoted string only names the
   * field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    // The debouncing listener drops a repeat tap that lands before the previous one is handled, so
    // a double tap opens the share dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.sc_lv, "field 'mScLv'");
    target.mScLv = finder.castView(view, R.id.sc_lv, "field 'mScLv'");
  }

  /**
   * Nulls exactly the fields set in bind and leaves the click listener on the view itself.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mIvShare = null;
    target.mLayoutIndicatorTab = null;
    target.mScLv = null;
  }
}
