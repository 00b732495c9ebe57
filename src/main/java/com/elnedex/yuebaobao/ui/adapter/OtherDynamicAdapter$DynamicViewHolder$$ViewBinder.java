/*
 * Connects the eight view fields of OtherDynamicAdapter.DynamicViewHolder to the post row layout.
 * bind looks up each id in the source view, casts it to the field's type and assigns it, and
 * unbind sets the same eight fields back to null. A missing id or a view of the wrong type makes
 * bind fail, and the quoted field name is used in the error message.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OtherDynamicAdapter$DynamicViewHolder$$ViewBinder<T extends OtherDynamicAdapter.DynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails instead of returning null when the id is absent, so every
   * field is non-null once bind returns. Fields are filled in lookup order, so a failure part way
   * leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_image_money, "field 'mTvImageMoney'");
    target.mTvImageMoney = finder.castView(view, R.id.tv_image_money, "field 'mTvImageMoney'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'mTvHeartCount'");
    target.mTvHeartCount = finder.castView(view, R.id.tv_heart_count, "field 'mTvHeartCount'");
    view = finder.findRequiredView(source, R.id.tv_other_dynamic_title, "field 'mTvOtherDynamicTitle'");
    target.mTvOtherDynamicTitle = finder.castView(view, R.id.tv_other_dynamic_title, "field 'mTvOtherDynamicTitle'");
    view = finder.findRequiredView(source, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
    target.mLayoutHeartCount = finder.castView(view, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
    view = finder.findRequiredView(source, R.id.layout_comment_count, "field 'mLayoutCommentCount'");
    target.mLayoutCommentCount = finder.castView(view, R.id.layout_comment_count, "field 'mLayoutCommentCount'");
  }

  /**
   * Clears exactly the fields bind set, so the holder stops keeping the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvImageMoney = null;
    target.mTvDescription = null;
    target.mTvMessage = null;
    target.mTvHeartCount = null;
    target.mTvOtherDynamicTitle = null;
    target.mLayoutHeartCount = null;
    target.mLayoutCommentCount = null;
  }
}
