/*
 * Binds the recommendation fragment's views from its inflated layout. Each id is looked up as a
 * required view, cast to its field's type and stored on the target. Five of the views also get a
 * debouncing click listener that forwards the click to the target's single onClick(View), which
 * then tells them apart by id. unbind clears the same thirteen fields, so the fragment must not
 * touch them between unbind and the next bind.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class RecommendBaobaoFragment$$ViewBinder<T extends RecommendBaobaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is first found as a plain View so it can be
    // both cast into a field and given a listener.
    View view;
    // The description names both the field and the click method, so if the id is absent from the
    // layout the lookup's error message shows everything that depended on it.
    view = finder.findRequiredView(source, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao' and method 'onClick'");
    target.mIvRecommendBaobao = finder.castView(view, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one tap
    // cannot start a navigation or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener only receive field assignments; their taps never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.tv_date_bottom, "field 'mTvDateBottom'");
    target.mTvDateBottom = finder.castView(view, R.id.tv_date_bottom, "field 'mTvDateBottom'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_make_order, "field 'mTvMakeOrder' and method 'onClick'");
    target.mTvMakeOrder = finder.castView(view, R.id.tv_make_order, "field 'mTvMakeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cover image is display-only; only the play icon over it is clickable.
    view = finder.findRequiredView(source, R.id.iv_recommend_baobao_cover, "field 'mIvRecommendBaobaoCover'");
    target.mIvRecommendBaobaoCover = finder.castView(view, R.id.iv_recommend_baobao_cover, "field 'mIvRecommendBaobaoCover'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlay' and method 'onClick'");
    target.mIvVideoPlay = finder.castView(view, R.id.iv_video_play, "field 'mIvVideoPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recommend_image, "field 'mLayoutRecommendImage'");
    target.mLayoutRecommendImage = finder.castView(view, R.id.layout_recommend_image, "field 'mLayoutRecommendImage'");
    view = finder.findRequiredView(source, R.id.layout_image_layer, "field 'mLayoutImageLayer'");
    target.mLayoutImageLayer = finder.castView(view, R.id.layout_image_layer, "field 'mLayoutImageLayer'");
    view = finder.findRequiredView(source, R.id.rl_normal_image, "field 'mRlNormalImage'");
    target.mRlNormalImage = finder.castView(view, R.id.rl_normal_image, "field 'mRlNormalImage'");
    view = finder.findRequiredView(source, R.id.iv_default_image, "field 'mIvDefaultImage'");
    target.mIvDefaultImage = finder.castView(view, R.id.iv_default_image, "field 'mIvDefaultImage'");
  }

  /**
   * Only the field references are nulled here; the listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mIvRecommendBaobao = null;
    target.mTvNickname = null;
    target.mTvDay = null;
    target.mTvDateBottom = null;
    target.mTvSave = null;
    target.mTvShare = null;
    target.mTvMakeOrder = null;
    target.mIvRecommendBaobaoCover = null;
    target.mIvVideoPlay = null;
    target.mLayoutRecommendImage = null;
    target.mLayoutImageLayer = null;
    target.mRlNormalImage = null;
    target.mIvDefaultImage = null;
  }
}
