/*
 * Connects WriteOrderDetailActivity's annotated fields to the views of its inflated layout and
 * later releases them. bind looks up each required id, casts the result to the field's declared
 * type and stores it on the target. The profile layout and the commit button also get a debouncing
 * click listener that forwards to the target's single onClick method. unbind only sets the same
 * fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Takes type parameter T so that the same binding also serves any subclass of
 * WriteOrderDetailActivity, since every field it touches is inherited from that class.
 */
public class WriteOrderDetailActivity$$ViewBinder<T extends WriteOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is needed only long enough to
    // cast it and, for two of them, to attach a listener.
    View view;
    // findRequiredView fails with an error built from the quoted description if the id is absent
    // from source. So a layout missing any of these ids stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
    target.mTvAppraiseCount = finder.castView(view, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
    // The description names both the field and onClick because this view feeds two bindings. The
    // listener goes on the same found view right after its cast.
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's reset has
    // run, so a quick double tap on the profile area calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view = finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite'");
    target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
    view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
    target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
    view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    // As with the profile layout, the commit button keeps its field and gets a debounced listener.
    // Both listeners call the same target.onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
    target.mTvAcceptOrderSuccess = finder.castView(view, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'mLlLabel'");
    target.mLlLabel = finder.castView(view, R.id.ll_label, "field 'mLlLabel'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
  }

  /**
   * Only the fields listed in bind are cleared. The click listeners attached in bind are left on
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvEvaluteGrade = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvArrow = null;
    target.mTvAppraiseCount = null;
    target.mLayoutProfile = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutNum = null;
    target.mLayoutSite = null;
    target.mTvOrderDescription = null;
    target.mLayoutOrderDescription = null;
    target.mBtnCommit = null;
    target.mTvAcceptOrderSuccess = null;
    target.mLlLabel = null;
    target.mLayoutLabel = null;
  }
}
