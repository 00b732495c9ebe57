/*
 * Connects each view of the chat-room audience layout to a field of ChatRoomAudienceView and
 * routes the clicks of some of them to its onClick method. bind looks up every element by resource
 * id inside source, casts it to the field's declared type and stores it on the target, failing
 * with an exception that names the field if an element is absent or of the wrong type. Eight
 * clickable views receive a debouncing listener that forwards to target.onClick, so that method
 * tells them apart by the view it is given. unbind clears the same fields again; the fields must
 * be at least package-visible because they are written directly from here.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T can be ChatRoomAudienceView or any subclass, so a subclass inherits these bindings without a
 * binder of its own.
 */
public class ChatRoomAudienceView$$ViewBinder<T extends ChatRoomAudienceView> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that is searched; finder decides how, so the same code works whether the
     * target is itself a view or holds one.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so a click listener must be set right after its
        // own lookup, before view is overwritten by the next one.
        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // ends up in that error message.
        view = finder.findRequiredView(source, R.id.v_seat_layout, "field 'mVSeatLayout'");
        // castView infers the target type from the field it is assigned to, so changing the
        // element in the layout without changing the field type makes binding fail here.
        target.mVSeatLayout = finder.castView(view, R.id.v_seat_layout, "field 'mVSeatLayout'");
        view = finder.findRequiredView(source, R.id.iv_send_text, "field 'mIvSendText' and method 'onClick'");
        target.mIvSendText = finder.castView(view, R.id.iv_send_text, "field 'mIvSendText'");
        // The debouncing listener drops a rapid second tap, so a double tap does not send the text
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        // The mic-apply button gets no listener here, so its clicks, if any, are wired elsewhere.
        view = finder.findRequiredView(source, R.id.iv_apply_mic, "field 'mIvApplyMic'");
        target.mIvApplyMic = finder.castView(view, R.id.iv_apply_mic, "field 'mIvApplyMic'");
        view = finder.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onClick'");
        target.mIvSendGift = finder.castView(view, R.id.iv_send_gift, "field 'mIvSendGift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        view = finder.findRequiredView(source, R.id.iv_make_order, "field 'mIvMakeOrder' and method 'onClick'");
        target.mIvMakeOrder = finder.castView(view, R.id.iv_make_order, "field 'mIvMakeOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        // From here on, most elements are plain references with no listener; only views whose
        // description mentions method 'onClick' get one.
        view = finder.findRequiredView(source, R.id.layout_action_bar, "field 'mLayoutActionBar'");
        target.mLayoutActionBar = finder.castView(view, R.id.layout_action_bar, "field 'mLayoutActionBar'");
        view = finder.findRequiredView(source, R.id.editTextMessage, "field 'mEditTextMessage'");
        target.mEditTextMessage = finder.castView(view, R.id.editTextMessage, "field 'mEditTextMessage'");
        view = finder.findRequiredView(source, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
        target.mMessageActivityBottomLayout = finder.castView(view, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
        view = finder.findRequiredView(source, R.id.tv_new_coming, "field 'mTvNewComing'");
        target.mTvNewComing = finder.castView(view, R.id.tv_new_coming, "field 'mTvNewComing'");
        view = finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
        target.mTvChatGiftMessage = finder.castView(view, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
        view = finder.findRequiredView(source, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
        target.mRvChatRoomMsg = finder.castView(view, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
        view = finder.findRequiredView(source, R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
        target.mMessageListViewLayout = finder.castView(view, R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
        view = finder.findRequiredView(source, R.id.prepared_text, "field 'mPreparedText'");
        target.mPreparedText = finder.castView(view, R.id.prepared_text, "field 'mPreparedText'");
        view = finder.findRequiredView(source, R.id.audience_layout, "field 'mAudienceLayout'");
        target.mAudienceLayout = finder.castView(view, R.id.audience_layout, "field 'mAudienceLayout'");
        view = finder.findRequiredView(source, R.id.iv_red_image, "field 'mIvRedImage'");
        target.mIvRedImage = finder.castView(view, R.id.iv_red_image, "field 'mIvRedImage'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.rl_red_backage, "field 'mRlRedBackage'");
        target.mRlRedBackage = finder.castView(view, R.id.rl_red_backage, "field 'mRlRedBackage'");
        // The send-message text view shares the single onClick handler with the image buttons; the
        // handler must branch on the view's id.
        view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onClick'");
        target.mTvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        view = finder.findRequiredView(source, R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'");
        target.mLayoutChatRoomInCome = finder.castView(view, R.id.layout_chat_room_income, "field 'mLayoutChatRoomInCome'");
        view = finder.findRequiredView(source, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome' and method 'onClick'");
        target.mIvChatRoomInCome = finder.castView(view, R.id.iv_chat_room_income, "field 'mIvChatRoomInCome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        // Field names do not always follow the ids: iv_head_view_end becomes mIvHeadView and
        // tv_nick_name_end becomes mTvNickName, so search by id when tracing a layout element.
        view = finder.findRequiredView(source, R.id.iv_head_view_end, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view_end, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name_end, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name_end, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_room_red_envelope_count, "field 'mTvRoomRedEnvelopeCount'");
        target.mTvRoomRedEnvelopeCount = finder.castView(view, R.id.tv_room_red_envelope_count, "field 'mTvRoomRedEnvelopeCount'");
        view = finder.findRequiredView(source, R.id.tv_room_join_people_count, "field 'mTvRoomJoinPeopleCount'");
        target.mTvRoomJoinPeopleCount = finder.castView(view, R.id.tv_room_join_people_count, "field 'mTvRoomJoinPeopleCount'");
        view = finder.findRequiredView(source, R.id.tv_room_duration, "field 'mTvRoomDuration'");
        target.mTvRoomDuration = finder.castView(view, R.id.tv_room_duration, "field 'mTvRoomDuration'");
        // The close-room button sits with the room-end elements above and below it and, like them,
        // is required to exist in the layout even when that part is not shown.
        view = finder.findRequiredView(source, R.id.btn_close_room, "field 'mBtnCloseRoom' and method 'onClick'");
        target.mBtnCloseRoom = finder.castView(view, R.id.btn_close_room, "field 'mBtnCloseRoom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        view = finder.findRequiredView(source, R.id.layout_room_end, "field 'mLayoutRoomEnd'");
        target.mLayoutRoomEnd = finder.castView(view, R.id.layout_room_end, "field 'mLayoutRoomEnd'");
        view = finder.findRequiredView(source, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce' and method 'onClick'");
        target.mIvChatRoomIntroduce = finder.castView(view, R.id.iv_chat_room_introduce, "field 'mIvChatRoomIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        view = finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        target.mLayoutGiftTop = finder.castView(view, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        // v_vip_coming is stored as mVipComingView, another field whose name does not match its
        // id.
        view = finder.findRequiredView(source, R.id.v_vip_coming, "field 'mVipComingView'");
        target.mVipComingView = finder.castView(view, R.id.v_vip_coming, "field 'mVipComingView'");
        view = finder.findRequiredView(source, R.id.rg_danmu_prise, "field 'mRgDanmuPrise'");
        target.mRgDanmuPrise = finder.castView(view, R.id.rg_danmu_prise, "field 'mRgDanmuPrise'");
        // The three radio buttons are bound one by one even though their group rg_danmu_prise is
        // bound as well, so code can reach each one without searching the group.
        view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'");
        target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
        view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'");
        target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
        view = finder.findRequiredView(source, R.id.rb_3, "field 'mRb3'");
        target.mRb3 = finder.castView(view, R.id.rb_3, "field 'mRb3'");
        // btn_open_danmaku is stored as mSwitchBtnDanmu and is the last of the eight views wired
        // to onClick.
        view = finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu' and method 'onClick'");
        target.mSwitchBtnDanmu = finder.castView(view, R.id.btn_open_danmaku, "field 'mSwitchBtnDanmu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }
    );
        view = finder.findRequiredView(source, R.id.ll_send_msg_board, "field 'mLlSendMsgBoard'");
        target.mLlSendMsgBoard = finder.castView(view, R.id.ll_send_msg_board, "field 'mLlSendMsgBoard'");
        view = finder.findRequiredView(source, R.id.ll_user_coming, "field 'mLlUserComing'");
        target.mLlUserComing = finder.castView(view, R.id.ll_user_coming, "field 'mLlUserComing'");
        view = finder.findRequiredView(source, R.id.v_official_coming_view, "field 'mOfficialComingView'");
        target.mOfficialComingView = finder.castView(view, R.id.v_official_coming_view, "field 'mOfficialComingView'");
        view = finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'");
        target.mVDanmaku = finder.castView(view, R.id.v_danmaku, "field 'mVDanmaku'");
        view = finder.findRequiredView(source, R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'");
        target.mLayoutActionBarOut = finder.castView(view, R.id.layout_action_bar_out, "field 'mLayoutActionBarOut'");
        view = finder.findRequiredView(source, R.id.rl_red_message, "field 'mRlRedMessage'");
        target.mRlRedMessage = finder.castView(view, R.id.rl_red_message, "field 'mRlRedMessage'");
        // rv_grid is stored as mChatRoomEndGrid, so the grid of the room-end view is found under a
        // generic id.
        view = finder.findRequiredView(source, R.id.rv_grid, "field 'mChatRoomEndGrid'");
        target.mChatRoomEndGrid = finder.castView(view, R.id.rv_grid, "field 'mChatRoomEndGrid'");
        view = finder.findRequiredView(source, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
        target.mVpChatRoomParty = finder.castView(view, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
        view = finder.findRequiredView(source, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
        target.mVChatRoomPartyIndicator = finder.castView(view, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
        view = finder.findRequiredView(source, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
        target.mLayoutChatRoomParty = finder.castView(view, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
        view = finder.findRequiredView(source, R.id.tv_chatname_type, "field 'mTvChatNameType'");
        target.mTvChatNameType = finder.castView(view, R.id.tv_chatname_type, "field 'mTvChatNameType'");
        view = finder.findRequiredView(source, R.id.ll_recommend_chat_room, "field 'mLlRecommendChatRoom'");
        // The recommend list is the last required element; adding one to the layout and the view
        // class also needs a matching lookup here and a matching reset in unbind.
        target.mLlRecommendChatRoom = finder.castView(view, R.id.ll_recommend_chat_room, "field 'mLlRecommendChatRoom'");
    }

    /**
     * Clears all fields set in bind so the target no longer holds the views; the click listeners
     * stay on the views and still reference the target until those views are dropped.
     */
    @Override public void unbind(T target) {
        // Order matches bind, which makes a field added there but forgotten here easy to spot.
        target.mVSeatLayout = null;
        target.mIvSendText = null;
        target.mIvApplyMic = null;
        target.mIvSendGift = null;
        target.mIvMakeOrder = null;
        target.mLayoutActionBar = null;
        target.mEditTextMessage = null;
        target.mMessageActivityBottomLayout = null;
        target.mTvNewComing = null;
        target.mTvChatGiftMessage = null;
        target.mRvChatRoomMsg = null;
        target.mMessageListViewLayout = null;
        target.mPreparedText = null;
        target.mAudienceLayout = null;
        target.mIvRedImage = null;
        target.mTvMoney = null;
        target.mRlRedBackage = null;
        target.mTvSendMsg = null;
        target.mLayoutChatRoomInCome = null;
        target.mIvChatRoomInCome = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvRoomRedEnvelopeCount = null;
        target.mTvRoomJoinPeopleCount = null;
        target.mTvRoomDuration = null;
        target.mBtnCloseRoom = null;
        target.mLayoutRoomEnd = null;
        target.mIvChatRoomIntroduce = null;
        target.mLayoutGiftTop = null;
        target.mVipComingView = null;
        target.mRgDanmuPrise = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mSwitchBtnDanmu = null;
        target.mLlSendMsgBoard = null;
        target.mLlUserComing = null;
        target.mOfficialComingView = null;
        target.mVDanmaku = null;
        target.mLayoutActionBarOut = null;
        target.mRlRedMessage = null;
        target.mChatRoomEndGrid = null;
        target.mVpChatRoomParty = null;
        target.mVChatRoomPartyIndicator = null;
        target.mLayoutChatRoomParty = null;
        target.mTvChatNameType = null;
        target.mLlRecommendChatRoom = null;
    }
}
