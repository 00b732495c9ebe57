/*
 * Connects the live chat room view's fields and click handling to its inflated layout. bind looks
 * up each required id, casts it to the field's type and stores it on the target. For nine of the
 * views it also installs a debouncing click listener that forwards to the target's single
 * onClick(View), so that method must tell the buttons apart by view id. unbind sets every field
 * bound here back to null. Any field added to bind needs a matching line in unbind, or the target
 * keeps a stale view after unbinding.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.SeatLayout;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;

import danmaku.ui.widget.DanmakuView;

/**
 * The binder is generic over the target type so subclasses of ChatRoomLiveView can share it.
 * Fields are written directly, so they must be visible from this package.
 */
public class ChatRoomLiveView$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomLiveView> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous listener below captures it. A missing id, or a view
     * of the wrong class, fails here with an exception that names the field in the quoted
     * description.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mVSeatLayout = finder.castView(((View) finder.findRequiredView(source, R.id.v_seat_layout, "field 'mVSeatLayout'")), R.id.v_seat_layout, "field 'mVSeatLayout'");
        target.mAudioModeBackground = finder.castView(((View) finder.findRequiredView(source, R.id.audio_mode_background, "field 'mAudioModeBackground'")), R.id.audio_mode_background, "field 'mAudioModeBackground'");
        // A view with a click handler is looked up once into a local, so the same instance
        // receives both the field assignment and the listener. Its description names both the
        // field and onClick for the error message.
        View sendTextView = finder.findRequiredView(source, R.id.iv_send_text, "field 'mIvSendText' and method 'onClick'");
        target.mIvSendText = finder.castView(sendTextView, R.id.iv_send_text, "field 'mIvSendText'");
        // DebouncingOnClickListener ignores clicks until a reset posted to the main thread has
        // run. That flag is shared by every instance, so a second tap on any debounced button
        // within that window is dropped.
        sendTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The interaction button uses the same pattern as above; all nine handlers differ only in
        // the view they pass to onClick.
        View interactionView = finder.findRequiredView(source, R.id.interaction_btn, "field 'mInteractionBtn' and method 'onClick'");
        target.mInteractionBtn = finder.castView(interactionView, R.id.interaction_btn, "field 'mInteractionBtn'");
        interactionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View soundSpeakerView = finder.findRequiredView(source, R.id.iv_sound_speaker, "field 'mIvSoundSpeaker' and method 'onClick'");
        target.mIvSoundSpeaker = finder.castView(soundSpeakerView, R.id.iv_sound_speaker, "field 'mIvSoundSpeaker'");
        soundSpeakerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View micStateView = finder.findRequiredView(source, R.id.iv_mic_state, "field 'mIvMicState' and method 'onClick'");
        target.mIvMicState = finder.castView(micStateView, R.id.iv_mic_state, "field 'mIvMicState'");
        micStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View sendGiftView = finder.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onClick'");
        target.mIvSendGift = finder.castView(sendGiftView, R.id.iv_send_gift, "field 'mIvSendGift'");
        sendGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View sendOrdersView = finder.findRequiredView(source, R.id.iv_send_orders, "field 'mIvSendOrders' and method 'onClick'");
        target.mIvSendOrders = finder.castView(sendOrdersView, R.id.iv_send_orders, "field 'mIvSendOrders'");
        sendOrdersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A field without a handler is found and cast in one expression, and the cast type is
        // inferred from the field's declared type.
        target.mLayoutActionBar = finder.castView(((View) finder.findRequiredView(source, R.id.layout_action_bar, "field 'mLayoutActionBar'")), R.id.layout_action_bar, "field 'mLayoutActionBar'");
        // The radio group and its three buttons are bound separately, so the target can read or
        // set each option directly.
        target.mRgDanmuPrise = finder.castView(((View) finder.findRequiredView(source, R.id.rg_danmu_prise, "field 'mRgDanmuPrise'")), R.id.rg_danmu_prise, "field 'mRgDanmuPrise'");
        target.mRb1 = finder.castView(((View) finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'")), R.id.rb_1, "field 'mRb1'");
        target.mRb2 = finder.castView(((View) finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'")), R.id.rb_2, "field 'mRb2'");
        target.mRb3 = finder.castView(((View) finder.findRequiredView(source, R.id.rb_3, "field 'mRb3'")), R.id.rb_3, "field 'mRb3'");
        // The field name differs from its id btn_open_danmaku; renaming either side means changing
        // both the lookup id and the description string.
        target.mSwitchBtnDanmu = finder.castView(((View) finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu'")), R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu'");
        target.mLayoutActionBarOut = finder.castView(((View) finder.findRequiredView(source, R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'")), R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'");
        target.mEditTextMessage = finder.castView(((View) finder.findRequiredView(source, R.id.editTextMessage, "field 'mEditTextMessage'")), R.id.editTextMessage, "field 'mEditTextMessage'");
        target.mTvNewComing = finder.castView(((View) finder.findRequiredView(source, R.id.tv_new_coming, "field 'mTvNewComing'")), R.id.tv_new_coming, "field 'mTvNewComing'");
        target.mTvChatGiftMessage = finder.castView(((View) finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'")), R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
        target.mIvRedImage = finder.castView(((View) finder.findRequiredView(source, R.id.iv_red_image, "field 'mIvRedImage'")), R.id.iv_red_image, "field 'mIvRedImage'");
        target.mTvMoney = finder.castView(((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'")), R.id.tv_money, "field 'mTvMoney'");
        target.mRlRedBackage = finder.castView(((View) finder.findRequiredView(source, R.id.rl_red_backage, "field 'mRlRedBackage'")), R.id.rl_red_backage, "field 'mRlRedBackage'");
        // 聊天室信息列表
        target.mRvChatRoomMsg = finder.castView(((View) finder.findRequiredView(source, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'")), R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
        target.mMessageListViewLayout = finder.castView(((View) finder.findRequiredView(source, R.id.message_list_view_layout, "field 'mMessageListViewLayout'")), R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
        target.mMessageActivityBottomLayout = finder.castView(((View) finder.findRequiredView(source, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'")), R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
        target.mLiveLayout = finder.castView(((View) finder.findRequiredView(source, R.id.live_layout, "field 'mLiveLayout'")), R.id.live_layout, "field 'mLiveLayout'");
        // There is no castView here because findRequiredView already returns a View, and that is
        // the type this field receives.
        target.mVRedDot = finder.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
        View sendMsgView = finder.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onClick'");
        target.mTvSendMsg = finder.castView(sendMsgView, R.id.tv_send_msg, "field 'mTvSendMsg'");
        sendMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLayoutChatMsgInput = finder.castView(((View) finder.findRequiredView(source, R.id.layout_chat_msg_input, "field 'mLayoutChatMsgInput'")), R.id.layout_chat_msg_input, "field 'mLayoutChatMsgInput'");
        target.mLayoutChatRoomInCome = finder.castView(((View) finder.findRequiredView(source, R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'")), R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'");
        // The income icon is wired like the other buttons; what a tap on it does is decided in the
        // target's onClick, not here.
        View inComeView = finder.findRequiredView(source, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome' and method 'onClick'");
        target.mIvChatRoomInCome = finder.castView(inComeView, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome'");
        inComeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View introduceView = finder.findRequiredView(source, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce' and method 'onClick'");
        target.mIvChatRoomIntroduce = finder.castView(introduceView, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce'");
        introduceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLayoutGiftTop = finder.castView(((View) finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'")), R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        // The VIP and official arrival views are custom widgets cast from the same kind of lookup.
        // A layout that declares a different class at these ids fails in castView.
        target.mVipUserComingView = finder.castView(((View) finder.findRequiredView(source, R.id.v_vip_coming, "field 'mVipUserComingView'")), R.id.v_vip_coming, "field 'mVipUserComingView'");
        target.mOfficialComingView = finder.castView(((View) finder.findRequiredView(source, R.id.v_official_coming_view, "field 'mOfficialComingView'")), R.id.v_official_coming_view, "field 'mOfficialComingView'");
        target.mVDanmaku = finder.castView(((View) finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'")), R.id.v_danmaku, "field 'mVDanmaku'");
        // android.view.View is written out in full here, but it is the same class as the imported
        // View, so these three lookups behave like the ones above.
        target.mVpChatRoomParty = finder.castView(((android.view.View) finder.findRequiredView(source, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'")), R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
        target.mVChatRoomPartyIndicator = finder.castView(((android.view.View) finder.findRequiredView(source, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'")), R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
        target.mLayoutChatRoomParty = finder.castView(((android.view.View) finder.findRequiredView(source, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'")), R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
    }

    /**
     * Clears every field assigned in bind, in the same order, so the two lists can be checked
     * against each other line by line.
     */
    @Override
    public void unbind(T target) {
        target.mVSeatLayout = null;
        target.mAudioModeBackground = null;
        target.mIvSendText = null;
        target.mInteractionBtn = null;
        target.mIvSoundSpeaker = null;
        target.mIvMicState = null;
        target.mIvSendGift = null;
        target.mIvSendOrders = null;
        target.mLayoutActionBar = null;
        target.mRgDanmuPrise = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mSwitchBtnDanmu = null;
        target.mLayoutActionBarOut = null;

        target.mEditTextMessage = null;
        target.mTvNewComing = null;
        target.mTvChatGiftMessage = null;
        target.mIvRedImage = null;
        target.mTvMoney = null;
        target.mRlRedBackage = null;
        // 聊天室信息列表
        target.mRvChatRoomMsg = null;
        target.mMessageListViewLayout = null;
        target.mMessageActivityBottomLayout = null;
        target.mLiveLayout = null;
        // mVRedDot is cleared like the cast fields, even though bind stored it without a cast.
        target.mVRedDot = null;
        target.mTvSendMsg = null;
        target.mLayoutChatMsgInput = null;
        target.mLayoutChatRoomInCome = null;
        target.mIvChatRoomInCome = null;
        target.mIvChatRoomIntroduce = null;
        target.mLayoutGiftTop = null;
        target.mVipUserComingView = null;
        target.mOfficialComingView = null;
        target.mVDanmaku = null;
        // The last three fields match the fully qualified lookups at the end of bind.
        target.mVpChatRoomParty = null;
        target.mVChatRoomPartyIndicator = null;
        target.mLayoutChatRoomParty = null;
    }
}
