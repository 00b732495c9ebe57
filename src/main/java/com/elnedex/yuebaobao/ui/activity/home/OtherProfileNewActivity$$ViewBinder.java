/*
 * Connects OtherProfileNewActivity to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it in the activity. For six of
 * those views it also installs a click listener that forwards to the activity's onViewClicked.
 * unbind later clears the same fields to null, and bind must have run before the activity touches
 * any of them, since until then they are null.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * The binder is generic over the activity type, so it also serves subclasses of
 * OtherProfileNewActivity. It writes the activity's package-visible fields directly, which only
 * works because it sits in the same package.
 */
public class OtherProfileNewActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses the required variant, so a layout that lacks one of these ids makes bind
   * throw rather than leave a field null; the quoted text names the field (and method) in that
   * error. castView likewise fails when the view is not of the field's type, e.g. if tv_attention
   * were not an ImageView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached right after its
    // own lookup, before view is overwritten by the next one.
    View view;
    // mIvHeadView is the avatar image; the activity loads either the profile's resized head image
    // or a fixed drawable into it.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // The description mentions both the field and the method because this view is both a field and
    // a click source; it is one of the six ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
    // A debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap on follow sends one change, not two.
    // Each handler passes the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.layout_profile_header, "field 'mLayoutProfileHeader'");
    target.mLayoutProfileHeader = finder.castView(view, R.id.layout_profile_header, "field 'mLayoutProfileHeader'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.tv_chat_room_label, "field 'mTvChatRoomLabel'");
    target.mTvChatRoomLabel = finder.castView(view, R.id.tv_chat_room_label, "field 'mTvChatRoomLabel'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    target.mLayoutScrollRoot = finder.castView(view, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
    target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
    // Back and more sit in the title bar whose icons the activity's scroll listener swaps; the
    // click routing set here does not change with those icons.
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_chat_btn, "field 'mLayoutChatBtn' and method 'onViewClicked'");
    target.mLayoutChatBtn = finder.castView(view, R.id.layout_chat_btn, "field 'mLayoutChatBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_btn, "field 'mLayoutOrderBtn' and method 'onViewClicked'");
    target.mLayoutOrderBtn = finder.castView(view, R.id.layout_order_btn, "field 'mLayoutOrderBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_profile_bottom_single, "field 'mLayoutProfileBottomSingle'");
    target.mLayoutProfileBottomSingle = finder.castView(view, R.id.layout_profile_bottom_single, "field 'mLayoutProfileBottomSingle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_in_service_tag, "field 'mTvInServiceTag'");
    target.mTvInServiceTag = finder.castView(view, R.id.tv_in_service_tag, "field 'mTvInServiceTag'");
    view = finder.findRequiredView(source, R.id.iv_profile_in_chat_room, "field 'mIvProfileInChatRoom'");
    target.mIvProfileInChatRoom = finder.castView(view, R.id.iv_profile_in_chat_room, "field 'mIvProfileInChatRoom'");
    view = finder.findRequiredView(source, R.id.tv_profile_in_chat_room, "field 'mTvProfileInChatRoom'");
    target.mTvProfileInChatRoom = finder.castView(view, R.id.tv_profile_in_chat_room, "field 'mTvProfileInChatRoom'");
    // Only the row container gets a listener; the icon and text inside it, bound just above, get
    // none here.
    view = finder.findRequiredView(source, R.id.layout_profile_in_chat_room, "field 'mLayoutProfileInChatRoom' and method 'onViewClicked'");
    target.mLayoutProfileInChatRoom = finder.castView(view, R.id.layout_profile_in_chat_room, "field 'mLayoutProfileInChatRoom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_service_btn, "field 'mTvOtherServiceBtn'");
    target.mTvOtherServiceBtn = finder.castView(view, R.id.tv_other_service_btn, "field 'mTvOtherServiceBtn'");
    view = finder.findRequiredView(source, R.id.tv_freeze_tag, "field 'mTvFreezeTag'");
    target.mTvFreezeTag = finder.castView(view, R.id.tv_freeze_tag, "field 'mTvFreezeTag'");
    view = finder.findRequiredView(source, R.id.rl_freeze_bg, "field 'mRlFreezeBg'");
    target.mRlFreezeBg = finder.castView(view, R.id.rl_freeze_bg, "field 'mRlFreezeBg'");
    view = finder.findRequiredView(source, R.id.layout_location_time, "field 'mLayoutLocationTime'");
    target.mLayoutLocationTime = finder.castView(view, R.id.layout_location_time, "field 'mLayoutLocationTime'");
    view = finder.findRequiredView(source, R.id.iv_official_tag, "field 'mIvOfficialTag'");
    // The last lookup is the official badge, which the activity shows or hides from the profile's
    // isOurUser value.
    target.mIvOfficialTag = finder.castView(view, R.id.iv_official_tag, "field 'mIvOfficialTag'");
  }

  /**
   * Sets every field assigned in bind back to null so the activity no longer holds the views; the
   * click listeners attached in bind are not removed here and stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvAttention = null;
    target.mVSexAge = null;
    target.mTvVipLevel = null;
    target.mIvIdIdentification = null;
    target.mLayoutProfile = null;
    target.mTvNickName = null;
    target.mLayoutProfileHeader = null;
    target.mLayoutIndicatorTab = null;
    target.mTvChatRoomLabel = null;
    target.mIndicator = null;
    target.mVp = null;
    target.mLayoutScrollRoot = null;
    target.mLayoutTitle = null;
    target.mVSystemHolder = null;
    target.mIvBackNew = null;
    target.mIvMore = null;
    target.mTvTitle = null;
    target.mLayoutChatBtn = null;
    target.mLayoutOrderBtn = null;
    target.mLayoutProfileBottomSingle = null;
    target.mTvLocation = null;
    target.mTvTime = null;
    target.mTvInServiceTag = null;
    target.mIvProfileInChatRoom = null;
    target.mTvProfileInChatRoom = null;
    target.mLayoutProfileInChatRoom = null;
    target.mTvOtherServiceBtn = null;
    target.mTvFreezeTag = null;
    target.mRlFreezeBg = null;
    target.mLayoutLocationTime = null;
    target.mIvOfficialTag = null;
  }
}
