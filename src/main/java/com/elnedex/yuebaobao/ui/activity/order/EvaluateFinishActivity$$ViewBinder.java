/*
 * Wires the views of EvaluateFinishActivity's layout into its package-private fields and routes
 * its clicks. bind looks up each view by resource id in the given source, casts it to the field's
 * type and assigns it. Three of the views, the home text, the share icon and the show-order text,
 * also get a debouncing click listener that calls the activity's single onViewClicked method.
 * unbind sets all nine fields back to null so the activity no longer holds the views.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class EvaluateFinishActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.EvaluateFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
    view = finder.findRequiredView(source, R.id.tv_to_home, "field 'mTvToHome' and method 'onViewClicked'");
    target.mTvToHome = finder.castView(view, R.id.tv_to_home, "field 'mTvToHome'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not navigate or open the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
    target.mTvDiscountTag = finder.castView(view, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
    view = finder.findRequiredView(source, R.id.sg_recommend, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.sg_recommend, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'mIvShareIcon' and method 'onViewClicked'");
    target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'mIvShareIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
    target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    view = finder.findRequiredView(source, R.id.ll_comment_service, "field 'mLlCommentService'");
    target.mLlCommentService = finder.castView(view, R.id.ll_comment_service, "field 'mLlCommentService'");
    view = finder.findRequiredView(source, R.id.tv_show_order, "field 'mTvShowOrder' and method 'onViewClicked'");
    target.mTvShowOrder = finder.castView(view, R.id.tv_show_order, "field 'mTvShowOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutBanner = null;
    target.mTvToHome = null;
    target.mTvDiscountTag = null;
    target.mRv = null;
    target.mIvShareIcon = null;
    target.mSvHome = null;
    target.mLlCommentService = null;
    target.mTvShowOrder = null;
  }
}
