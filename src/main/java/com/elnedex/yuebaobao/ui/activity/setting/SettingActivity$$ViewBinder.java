/*
 * Connects SettingActivity's fourteen view fields to the inflated layout and routes clicks on ten
 * of those views to the activity's single onClick method. ButterKnife.bind hands bind a Finder,
 * the target activity and the source to search. Each view is looked up by resource id, cast to the
 * field's type and stored on the target. unbind later clears the same fields, so the fields are
 * only usable between bind and unbind.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Typed on T so the same binder also serves a subclass of SettingActivity; it writes the fields
 * directly, so they must stay visible to this package rather than private.
 */
public class SettingActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.setting.SettingActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent from the
    // source, so a layout missing any of these ids stops binding at that point; castView reports
    // the same description if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_identity_attestation, "field 'layoutIdentityAttestation' and method 'onClick'");
    target.layoutIdentityAttestation = finder.castView(view, R.id.layout_identity_attestation, "field 'layoutIdentityAttestation'");
    // After a debounced click is handled, DebouncingOnClickListener briefly ignores further
    // clicks, so a rapid double tap opens a screen or dialog only once; every listener here passes
    // the clicked view on, and onClick tells the rows apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bind_phone, "field 'mLayoutBindPhone' and method 'onClick'");
    target.mLayoutBindPhone = finder.castView(view, R.id.layout_bind_phone, "field 'mLayoutBindPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_reset_password, "field 'layoutResetPassword' and method 'onClick'");
    target.layoutResetPassword = finder.castView(view, R.id.layout_reset_password, "field 'layoutResetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_black_list, "field 'layoutBlackList' and method 'onClick'");
    target.layoutBlackList = finder.castView(view, R.id.layout_black_list, "field 'layoutBlackList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onClick'");
    target.layoutFeedback = finder.castView(view, R.id.layout_feedback, "field 'layoutFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onClick'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logo_out, "field 'btnLogoOut' and method 'onClick'");
    target.btnLogoOut = finder.castView(view, R.id.btn_logo_out, "field 'btnLogoOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_clean_room_history, "field 'mLayoutCleanRoomHistory' and method 'onClick'");
    target.mLayoutCleanRoomHistory = finder.castView(view, R.id.layout_clean_room_history, "field 'mLayoutCleanRoomHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_cash, "field 'mLayoutCash' and method 'onClick'");
    target.mLayoutCash = finder.castView(view, R.id.layout_cash, "field 'mLayoutCash'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The progress bar and the two switches get no click listener here; the activity wires the
    // switches to onCheckedChanged itself.
    view = finder.findRequiredView(source, R.id.iv_cache_loading, "field 'mIvCacheLoading'");
    target.mIvCacheLoading = finder.castView(view, R.id.iv_cache_loading, "field 'mIvCacheLoading'");
    view = finder.findRequiredView(source, R.id.switch_play_wifi, "field 'mSwitchPlayWifi'");
    target.mSwitchPlayWifi = finder.castView(view, R.id.switch_play_wifi, "field 'mSwitchPlayWifi'");
    view = finder.findRequiredView(source, R.id.switch_play_4g, "field 'mSwitchPlay4g'");
    target.mSwitchPlay4g = finder.castView(view, R.id.switch_play_4g, "field 'mSwitchPlay4g'");
    view = finder.findRequiredView(source, R.id.layout_online_service, "field 'mLayoutOnlineService' and method 'onClick'");
    target.mLayoutOnlineService = finder.castView(view, R.id.layout_online_service, "field 'mLayoutOnlineService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.layoutIdentityAttestation = null;
    target.mLayoutBindPhone = null;
    target.layoutResetPassword = null;
    target.layoutBlackList = null;
    target.layoutFeedback = null;
    target.layoutAbout = null;
    target.btnLogoOut = null;
    target.mLayoutCleanRoomHistory = null;
    target.mLayoutCash = null;
    target.mIvCacheLoading = null;
    target.mSwitchPlayWifi = null;
    target.mSwitchPlay4g = null;
    target.mLayoutOnlineService = null;
  }
}
