/*
 * Connects the ten view fields of GiftAnimDialog520 to views looked up by layout id in a source
 * object, then clears them on unbind. For each field, bind calls findRequiredView and castView
 * with the field name as text for the failure message, so a missing id or a view of another type
 * stops binding at that field. unbind sets every field that bind fills back to null.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftAnimDialog520$$ViewBinder<T extends com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog520> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_520, "field 'mIv520'");
    target.mIv520 = finder.castView(view, R.id.iv_520, "field 'mIv520'");
    view = finder.findRequiredView(source, R.id.iv_flower, "field 'mIvFlower'");
    target.mIvFlower = finder.castView(view, R.id.iv_flower, "field 'mIvFlower'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'mIvPeople'");
    target.mIvPeople = finder.castView(view, R.id.iv_people, "field 'mIvPeople'");
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
    target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
    view = finder.findRequiredView(source, R.id.iv_bg_2, "field 'mIvBg2'");
    target.mIvBg2 = finder.castView(view, R.id.iv_bg_2, "field 'mIvBg2'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_cloud, "field 'mIvCloud'");
    target.mIvCloud = finder.castView(view, R.id.iv_cloud, "field 'mIvCloud'");
    view = finder.findRequiredView(source, R.id.iv_sun_2, "field 'mIvSun2'");
    target.mIvSun2 = finder.castView(view, R.id.iv_sun_2, "field 'mIvSun2'");
    view = finder.findRequiredView(source, R.id.iv_sun, "field 'mIvSun'");
    target.mIvSun = finder.castView(view, R.id.iv_sun, "field 'mIvSun'");
    // rl_root is cast to RelativeLayout to match the field type; the other nine ids must be
    // ImageViews.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
  }

  /**
   * Keep this list in step with bind, because a field that is bound but not cleared here keeps its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mIv520 = null;
    target.mIvFlower = null;
    target.mIvPeople = null;
    target.mIvHeart = null;
    target.mIvBg2 = null;
    target.mIvBg = null;
    target.mIvCloud = null;
    target.mIvSun2 = null;
    target.mIvSun = null;
    target.mRlRoot = null;
  }
}
