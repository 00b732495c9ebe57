/*
 * Connects the evaluation screen's views to an EvaluateAddActivity instance and later releases
 * them. bind looks up each view in the source by its id, casts it to the type of the matching
 * target field and stores it there. Three of these views also get a click listener that forwards
 * to target.onClick: the head image, the anonymous toggle and the commit button. unbind sets the
 * same sixteen fields back to null so the target stops holding the views. Both methods take the
 * target from the caller and hold no state of their own.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateAddActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.order.EvaluateAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists in the source. The quoted text names
    // the field in that error, so a layout that lacks an id fails at bind time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    // castView converts the found view to the declared type of mLayoutTitle. A view whose class
    // does not match the field fails here with the same field description.
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onClick'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one. This keeps a fast double tap from calling onClick twice, for
    // example from submitting the evaluation twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // All three listeners call the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    view = finder.findRequiredView(source, R.id.tv_evalute_price, "field 'mTvEvalutePrice'");
    target.mTvEvalutePrice = finder.castView(view, R.id.tv_evalute_price, "field 'mTvEvalutePrice'");
    view = finder.findRequiredView(source, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    target.mIvEvaluteLevel = finder.castView(view, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    view = finder.findRequiredView(source, R.id.tv_appraise_type, "field 'mTvAppraiseType'");
    target.mTvAppraiseType = finder.castView(view, R.id.tv_appraise_type, "field 'mTvAppraiseType'");
    view = finder.findRequiredView(source, R.id.sb_starBar, "field 'mSbStarBar'");
    target.mSbStarBar = finder.castView(view, R.id.sb_starBar, "field 'mSbStarBar'");
    view = finder.findRequiredView(source, R.id.tv_evalute_text, "field 'mTvEvaluteText'");
    target.mTvEvaluteText = finder.castView(view, R.id.tv_evalute_text, "field 'mTvEvaluteText'");
    // mGv is the grid of evaluation labels. Its adapter and item click listener are set by the
    // activity, not here.
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'mEtEvaluateContent'");
    target.mEtEvaluateContent = finder.castView(view, R.id.et_evaluate_content, "field 'mEtEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_anonymous, "field 'mTvEvaluateAnonymous' and method 'onClick'");
    target.mTvEvaluateAnonymous = finder.castView(view, R.id.tv_evaluate_anonymous, "field 'mTvEvaluateAnonymous'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The commit button's click is what leads to the evaluation request, so the debouncing matters
    // most for this listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvEvaluteGrade = null;
    target.mTvEvalutePrice = null;
    target.mIvEvaluteLevel = null;
    target.mLayoutProfile = null;
    target.mTvAppraiseType = null;
    target.mSbStarBar = null;
    target.mTvEvaluteText = null;
    target.mGv = null;
    target.mEtEvaluateContent = null;
    target.mTvEvaluateAnonymous = null;
    target.mBtnCommit = null;
    target.mTvVipLevel = null;
    target.mVSexAge = null;
  }
}
