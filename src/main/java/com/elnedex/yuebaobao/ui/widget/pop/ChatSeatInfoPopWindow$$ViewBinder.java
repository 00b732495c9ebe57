/*
 * Wires the seat-info popup's twenty-one view fields to views found by id in a source, and routes
 * clicks on eight of them to the target's onClick. Each lookup is required, so a layout missing
 * any id fails during bind with the quoted description. Each found view is cast to its field's
 * declared type, except the two divider fields, which take a plain View. Clicks go through
 * ButterKnife's debouncing listener, which ignores further debounced clicks until it re-enables
 * itself after the current one. unbind nulls all twenty-one fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatSeatInfoPopWindow$$ViewBinder<T extends ChatSeatInfoPopWindow>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener forwards the clicked view it is handed,
    // not this local.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    target.mTvSexAndAge = finder.castView(view, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel'");
    target.mIvVipLevel = finder.castView(view, R.id.iv_vip_level, "field 'mIvVipLevel'");
    view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
    target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    // The description names both the field and the method, so a missing close icon also reports
    // that onClick could not be wired.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // Forwards to the target's single onClick, which switches on the view id; the same handler
    // serves all eight clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "field 'mLlService'");
    target.mLlService = finder.castView(view, R.id.ll_service, "field 'mLlService'");
    view = finder.findRequiredView(source, R.id.ll_visitors, "field 'mLlVisitors'");
    target.mLlVisitors = finder.castView(view, R.id.ll_visitors, "field 'mLlVisitors'");
    view = finder.findRequiredView(source, R.id.ll_open_microphone, "field 'mLlOpenMicrophone' and method 'onClick'");
    target.mLlOpenMicrophone = finder.castView(view, R.id.ll_open_microphone, "field 'mLlOpenMicrophone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_room, "field 'mLlCloseRoom' and method 'onClick'");
    target.mLlCloseRoom = finder.castView(view, R.id.ll_close_room, "field 'mLlCloseRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close_microphone, "field 'mLlCloseMicrophone' and method 'onClick'");
    target.mLlCloseMicrophone = finder.castView(view, R.id.ll_close_microphone, "field 'mLlCloseMicrophone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id ll_seat_state fills the field mLlCloseSeat, and the target's onClick matches clicks
    // by this same id.
    view = finder.findRequiredView(source, R.id.ll_seat_state, "field 'mLlCloseSeat' and method 'onClick'");
    target.mLlCloseSeat = finder.castView(view, R.id.ll_seat_state, "field 'mLlCloseSeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both divider fields are declared as View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_attention_divider, "field 'mVAttentionDivider'");
    target.mVAttentionDivider = view;
    view = finder.findRequiredView(source, R.id.v_pay_divider, "field 'mVPayDivider'");
    target.mVPayDivider = view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'");
    target.mTvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'mTvUserSign'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'");
    target.mLlSkill = finder.castView(view, R.id.ll_skill, "field 'mLlSkill'");
    view = finder.findRequiredView(source, R.id.ll_outer, "field 'mLlOuter'");
    target.mLlOuter = finder.castView(view, R.id.ll_outer, "field 'mLlOuter'");
  }

  /**
   * Clears the same twenty-one fields that bind assigned; the views and their click listeners are
   * not touched.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mTvSexAndAge = null;
    target.mIvVipLevel = null;
    target.mLlAttestation = null;
    target.mLv = null;
    target.mIvClose = null;
    target.mLlService = null;
    target.mLlVisitors = null;
    target.mLlOpenMicrophone = null;
    target.mLlCloseRoom = null;
    target.mLlCloseMicrophone = null;
    target.mLlCloseSeat = null;
    target.mTvPay = null;
    target.mTvAttention = null;
    target.mVAttentionDivider = null;
    target.mVPayDivider = null;
    target.mTvInfo = null;
    target.mTvUserSign = null;
    target.mLlSkill = null;
    target.mLlOuter = null;
  }
}
