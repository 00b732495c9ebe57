/*
 * Connects the upload activity's fields to the views in its layout and sends clicks on seven of
 * those views to the activity's shared onClick method. bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target. For the clickable ids it also
 * attaches a debouncing listener that forwards to target.onClick(v). unbind sets each of the same
 * 26 fields back to null, so the activity keeps no view references after it. The activity's
 * onClick then decides what to do from the id of the view it receives.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * The bound fields have package access, which is why they are assigned directly. The type bound
 * lets the same binder serve any subclass of the activity.
 */
public class AttestationUploadActivity$$ViewBinder<T extends AttestationUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text goes
    // into that error. A layout without any of these ids therefore fails here, at bind time,
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    // castView converts the found view to the field's type and reports the same description if the
    // cast fails.
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The description names both the field and onClick because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvImage' and method 'onClick'");
    target.mIvImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvImage'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // click's re-enable has been posted, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, and that method branches on v.getId().
        // Adding a clickable view means handling its id there as well.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_audio, "field 'mRlAudio' and method 'onClick'");
    target.mRlAudio = finder.castView(view, R.id.rl_audio, "field 'mRlAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'");
    target.mTvTitleText = finder.castView(view, R.id.tv_title_text, "field 'mTvTitleText'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.tv_chat_name, "field 'mTvChatName' and method 'onClick'");
    target.mTvChatName = finder.castView(view, R.id.tv_chat_name, "field 'mTvChatName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_skill_desc, "field 'mRlSkillDesc' and method 'onClick'");
    target.mRlSkillDesc = finder.castView(view, R.id.rl_skill_desc, "field 'mRlSkillDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_image_desc, "field 'mTvImageDesc'");
    target.mTvImageDesc = finder.castView(view, R.id.tv_image_desc, "field 'mTvImageDesc'");
    view = finder.findRequiredView(source, R.id.tv_image_display, "field 'mTvImageDisplay'");
    target.mTvImageDisplay = finder.castView(view, R.id.tv_image_display, "field 'mTvImageDisplay'");
    view = finder.findRequiredView(source, R.id.tv_video_display, "field 'mTvVideoDisplay'");
    target.mTvVideoDisplay = finder.castView(view, R.id.tv_video_display, "field 'mTvVideoDisplay'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    view = finder.findRequiredView(source, R.id.tv_voice_diplay, "field 'mTvVoiceDiplay'");
    target.mTvVoiceDiplay = finder.castView(view, R.id.tv_voice_diplay, "field 'mTvVoiceDiplay'");
    // These three fields lack the m prefix used elsewhere, and the same names must match the
    // activity's fields exactly.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_audio_icon, "field 'ivAudioIcon'");
    target.ivAudioIcon = finder.castView(view, R.id.iv_audio_icon, "field 'ivAudioIcon'");
    view = finder.findRequiredView(source, R.id.iv_video_tag, "field 'mIvVideoTag'");
    target.mIvVideoTag = finder.castView(view, R.id.iv_video_tag, "field 'mIvVideoTag'");
    view = finder.findRequiredView(source, R.id.layout_video, "field 'mLayoutVideo' and method 'onClick'");
    target.mLayoutVideo = finder.castView(view, R.id.layout_video, "field 'mLayoutVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.iv_phone_arrow, "field 'mIvPhoneArrow'");
    target.mIvPhoneArrow = finder.castView(view, R.id.iv_phone_arrow, "field 'mIvPhoneArrow'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onClick'");
    target.mRlPhone = finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_icon, "field 'mIvChatIcon'");
    target.mIvChatIcon = finder.castView(view, R.id.iv_chat_icon, "field 'mIvChatIcon'");
    view = finder.findRequiredView(source, R.id.ll_remind, "field 'mLlRemind'");
    target.mLlRemind = finder.castView(view, R.id.ll_remind, "field 'mLlRemind'");
    view = finder.findRequiredView(source, R.id.layout_bind_phone, "field 'mLayoutBindPhone'");
    target.mLayoutBindPhone = finder.castView(view, R.id.layout_bind_phone, "field 'mLayoutBindPhone'");
  }

  /**
   * Clears only the fields that bind assigned. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvImage = null;
    target.mTvDesc = null;
    target.mBtnSubmit = null;
    target.mRlAudio = null;
    target.mTvTitleText = null;
    target.mIvArrow = null;
    target.mTvChatName = null;
    target.mRlSkillDesc = null;
    target.mTvImageDesc = null;
    target.mTvImageDisplay = null;
    target.mTvVideoDisplay = null;
    target.mIvVideo = null;
    target.mTvVoiceDiplay = null;
    target.ivPlay = null;
    target.tvTime = null;
    target.ivAudioIcon = null;
    target.mIvVideoTag = null;
    target.mLayoutVideo = null;
    target.mTvPhone = null;
    target.mTvPhoneNum = null;
    target.mIvPhoneArrow = null;
    target.mRlPhone = null;
    target.mIvChatIcon = null;
    target.mLlRemind = null;
    target.mLayoutBindPhone = null;
  }
}
