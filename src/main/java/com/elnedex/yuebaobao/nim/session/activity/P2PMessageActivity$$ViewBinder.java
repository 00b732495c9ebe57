/*
 * Connects the views of a P2PMessageActivity to its fields and click handler, and clears those
 * fields again. bind looks up eleven required views by resource id in source, casts each to its
 * field's type and assigns it to target. Four of them also get a listener that forwards to
 * target.onClick. unbind sets the same eleven fields back to null, so the fields hold views only
 * between a bind call and the matching unbind.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class P2PMessageActivity$$ViewBinder<T extends com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each result is cast and stored before the next
        // lookup overwrites it. The quoted text names the field, and the method where there is
        // one, for ButterKnife's error message when the id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.message_fragment_container, "field 'mMessageFragmentContainer'");
        target.mMessageFragmentContainer = finder.castView(view, R.id.message_fragment_container, "field 'mMessageFragmentContainer'");
        view = finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'");
        target.mIvSkillImage = finder.castView(view, R.id.iv_skill_image, "field 'mIvSkillImage'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.tv_skill_time, "field 'mTvSkillTime'");
        target.mTvSkillTime = finder.castView(view, R.id.tv_skill_time, "field 'mTvSkillTime'");
        // The description mentions both the field and onClick because this view is stored and also
        // wired to the click handler.
        view = finder.findRequiredView(source, R.id.tv_service_complete, "field 'mTvServiceComplete' and method 'onClick'");
        target.mTvServiceComplete = finder.castView(view, R.id.tv_service_complete, "field 'mTvServiceComplete'");
        // DebouncingOnClickListener calls doClick only when no other debounced click is still
        // pending, so a fast double tap reaches onClick once. All four clickable views share the
        // single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_appraise, "field 'mTvServiceAppraise' and method 'onClick'");
        target.mTvServiceAppraise = finder.castView(view, R.id.tv_service_appraise, "field 'mTvServiceAppraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_order, "field 'mTvServiceOrder' and method 'onClick'");
        target.mTvServiceOrder = finder.castView(view, R.id.tv_service_order, "field 'mTvServiceOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stepsView, "field 'mStepsView'");
        target.mStepsView = finder.castView(view, R.id.stepsView, "field 'mStepsView'");
        // The skill card container is stored and clickable, which matches the layout_skill_top
        // case in the activity's onClick.
        view = finder.findRequiredView(source, R.id.layout_skill_top, "field 'mLayoutSkillTop' and method 'onClick'");
        target.mLayoutSkillTop = finder.castView(view, R.id.layout_skill_top, "field 'mLayoutSkillTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the listeners set in bind stay on the views
        // themselves.
        target.mLayoutTitle = null;
        target.mMessageFragmentContainer = null;
        target.mIvSkillImage = null;
        target.mTvSkillName = null;
        target.mTvSkillTime = null;
        target.mTvServiceComplete = null;
        target.mTvServiceAppraise = null;
        target.mTvServiceOrder = null;
        target.mStepsView = null;
        target.mLayoutSkillTop = null;
        target.mIvSkillLevel = null;
    }
}
