/*
 * Runs the audience side of a voice chat room as a view inside a BaseActivity. setRoomInfo copies
 * the room entity into fields, builds the message list, wires the listeners, enters the NIM chat
 * room and registers the SDK observers. Entry goes on only when someone else is online; it then
 * caches members, joins the RTC channel and sets up the mic button. After that, incoming room
 * messages, custom notifications and status events drive the seat state (isOnSeat,
 * hasApplyApproved, mySeatIndex), the entrance animations and the gift queue. Exit runs through
 * leaveRoom, exitRoom or the kick and auth observers, which leave the seat, the RTC channel and
 * the room cache before the presenter is told.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.KeyboardHelper;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;
import com.elnedex.yuebaobao.eventbus.EventRefreshChatRoom;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomReport;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomGiftAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomStatusAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomTipAttachment;
import com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager;
import com.elnedex.yuebaobao.net.api.ChatRoomApi;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomNoticeAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.common.ui.dialog.LoadingHelper;
import com.elnedex.yuebaobao.nim.session.attachment.SessionAttachment;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.service.NetStateService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomEndAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.SeatLayout;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.ChatRoomAudienceHelpPopWindow;

import danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ResizeLayout.OnResizeListener so that the KeyboardHelper built in initListeners can
 * report keyboard changes to this view. Room fields such as roomId, managerAccount, seatMembers,
 * roomState and the arrival queues come from ChatRoomBaseView.
 */
public class ChatRoomAudienceView extends ChatRoomBaseView implements ResizeLayout.OnResizeListener {

    @Bind(R.id.btn_close_room)
    Button mBtnCloseRoom;
    @Bind(R.id.messageActivityBottomLayout)
    ResizeLayout mMessageActivityBottomLayout;
    @Bind(R.id.v_official_coming_view)
    OfficialComingView mOfficialComingView;
    @Bind(R.id.rv_chat_room_msg)
    RecyclerView mRvChatRoomMsg;
    @Bind(R.id.tv_chat_gift_message)
    TextView mTvChatGiftMessage;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_new_coming)
    ImageTextView mTvNewComing;
    @Bind(R.id.iv_red_image)
    ImageView mIvRedImage;
    @Bind(R.id.rl_red_backage)
    LinearLayout mRlRedBackage;
    @Bind(R.id.v_danmaku)
    DanmakuView mVDanmaku;
    @Bind(R.id.v_chat_room_party_indicator)
    PagerIndicator mVChatRoomPartyIndicator;
    @Bind(R.id.vp_chat_room_party)
    ViewPager mVpChatRoomParty;
    @Bind(R.id.layout_chat_room_party)
    RelativeLayout mLayoutChatRoomParty;
    @Bind(R.id.layout_action_bar)
    RelativeLayout mLayoutActionBar;
    @Bind(R.id.layout_action_bar_out)
    RelativeLayout mLayoutActionBarOut;
    @Bind(R.id.tv_chatname_type)
    TextView mTvChatNameType;
    @Bind(R.id.tv_room_duration)
    TextView mTvRoomDuration;
    @Bind(R.id.tv_room_red_envelope_count)
    TextView mTvRoomRedEnvelopeCount;
    @Bind(R.id.tv_room_join_people_count)
    TextView mTvRoomJoinPeopleCount;
    @Bind(R.id.tv_nick_name_end)
    TextView mTvNickName;
    @Bind(R.id.iv_head_view_end)
    CircleImageView mIvHeadView;
    @Bind(R.id.layout_gift_top)
    SendGiftLayout mLayoutGiftTop;
    @Bind(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @Bind(R.id.ll_user_coming)
    LinearLayout mLlUserComing;
    @Bind(R.id.rg_danmu_prise)
    RadioGroup mRgDanmuPrise;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.rb_3)
    RadioButton mRb3;
    @Bind(R.id.ll_send_msg_board)
    LinearLayout mLlSendMsgBoard;
    @Bind(R.id.prepared_text)
    TextView mPreparedText;
    @Bind(R.id.audience_layout)
    RelativeLayout mAudienceLayout;
    /**
     * Despite its prefix this is a TextView. It shows the count set by updateInComeCount, and
     * clicking it opens the contribution list for roomId.
     */
    @Bind(R.id.iv_chat_room_income)
    TextView mIvChatRoomInCome;
    @Bind(R.id.iv_chat_room_introduce)
    ImageView mIvChatRoomIntroduce;
    @Bind(R.id.ll_recommend_chat_room)
    LinearLayout mLlRecommendChatRoom;
    @Bind(R.id.rv_grid)
    RecyclerView mChatRoomEndGrid;
    @Bind(R.id.layout_chat_room_income)
    LinearLayout mLayoutChatRoomInCome;
    @Bind(R.id.layout_room_end)
    ScrollView mLayoutRoomEnd;
    @Bind(R.id.message_list_view_layout)
    LinearLayout mMessageListViewLayout;
    @Bind(R.id.editTextMessage)
    EditText mEditTextMessage;
    @Bind(R.id.iv_make_order)
    ImageView mIvMakeOrder;
    @Bind(R.id.iv_send_gift)
    ImageView mIvSendGift;
    @Bind(R.id.v_vip_coming)
    VipUserComingView mVipComingView;
    @Bind(R.id.iv_apply_mic)
    ImageView mIvApplyMic;
    @Bind(R.id.v_seat_layout)
    SeatLayout mVSeatLayout;
    @Bind(R.id.rl_red_message)
    RelativeLayout mRlRedMessage;
    /**
     * While checked, sendTextMessage sends a paid danmaku at danmuPrice instead of a normal chat
     * message, and the price radio group is shown.
     */
    @Bind(R.id.btn_open_danmaku)
    SwitchCompat mSwitchBtnDanmu;
    @Bind(R.id.iv_send_text)
    ImageView mIvSendText;

    private boolean hasApplyApproved = false;// 是否成功申请上麦
    private boolean isOnSeat = false;// 是否在上麦状态
    private boolean userMuted = false;//用户用户主动设置了静音模式
    private boolean isFirstEnter = true;//第一次进入直播间

    private AppCompatDialog networkDialog;// 网络断通弹窗
    /**
     * Main-thread handler that delays the first-time help popup after the RTC channel is joined.
     */
    private Handler handler = new Handler();

    private PresenterChatRoomAudience1 presenter;

    /**
     * Set by enableQueue and cleared by onPause. While it is false, arrivals and gift messages are
     * still handled and listed, but they are not queued for animation or display.
     */
    private boolean isActive;
    /**
     * Only the value "2" makes initListeners show the income layout; any other value, including
     * null, hides it.
     */
    private String costList;
    /**
     * When non-empty, this is added to the message list as a local text message once the RTC
     * channel is joined.
     */
    private String roomAnnouncement;
    /**
     * Address of the play-introduction page. When it is empty, the introduction icon is hidden and
     * a click on it does nothing.
     */
    private String roomExt;
    private ChatRoomMsgAdapter msgAdapter;
    private KeyboardHelper keyboardHelper;
    private View rootView;

    /**
     * The constructor only attaches the activity, inflates the layout and binds the views. The
     * room comes alive after setController and then setRoomInfo are called, in that order, because
     * enterRoom calls the presenter.
     */
    public ChatRoomAudienceView(BaseActivity context) {
        super(context);
        setAttachActivity(context);
        initViews();
    }

    /**
     * Inflates the layout into this view and binds the fields with ButterKnife. It then copies the
     * bound views into the base-class fields used by the shared gift, red envelope, danmaku and
     * party code. Both entrance views set and clear the same isVipAnimating flag, so
     * handleMemberEnter queues a new VIP or official arrival while either one is playing. Each
     * onAnimEnd pulls the next entry from vipComingQueue.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.activity_audience, this);
        ButterKnife.bind(this);
        giftLayout = mLayoutGiftTop;
        giftMessageView = mTvChatGiftMessage;
        moneyView = mTvMoney;
        redImageView = mIvRedImage;
        redBackageLayout = mRlRedBackage;
        danmakuView = mVDanmaku;
        partyIndicator = mVChatRoomPartyIndicator;
        partyLayout = mLayoutChatRoomParty;
        partyPager = mVpChatRoomParty;
        mVipComingView.setOnVipUserAnimListener(new VipUserComingView.OnVipUserAnimListener() {
            @Override
            public void onAnimEnd() {
                isVipAnimating = false;
                mVipComingView.cancelAnimations();
                showNextVipComing();
            }

            @Override
            public void onAnimStart() {
                isVipAnimating = true;
            }
        });
        mOfficialComingView.setOnOfficialAnimListener(new OfficialComingView.OnOfficialAnimListener() {
            @Override
            public void onAnimEnd() {
                isVipAnimating = false;
                mOfficialComingView.cancelAnimations();
                showNextVipComing();
            }

            @Override
            public void onAnimStart() {
                isVipAnimating = true;
            }
        });
    }

    /**
     * Everything here runs only while isFirstEnter is true. The order matters: the adapter and
     * listeners must exist before enterRoom, because its callbacks reach initRtc, which uses
     * msgAdapter and the seat layout that initListeners configures. The NIM observers are
     * registered last.
     */
    public void setRoomInfo(RespChatRoomList.ChatRoomListEntity entity) {
        rootView = this;
        if (isFirstEnter) {
            EventBus.getDefault().register(this);
            managerAccount = entity.managerUserId;
            managerHeadImg = entity.managerHeadImg;
            managerNick = entity.managerNickName;
            roomName = entity.roomName;
            roomAnnouncement = entity.roomAnnouncement;
            roomExt = entity.roomExt;
            roomType = entity.roomType;
            typeName = entity.typeName;
            typeColor = entity.typeColor;
            channelId = entity.channelId;
            roomId = entity.roomId;
            costList = entity.costList;
            LinearLayoutManager manager = new LinearLayoutManager(getAttachActivity());
            mRvChatRoomMsg.setLayoutManager(manager);
            mRvChatRoomMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds a 3 dp gap below every message row; dp2px turns this into pixels for
                    // the screen density.
                    outRect.bottom = DensityUtil.dp2px(getAttachActivity(), 3);
                }
            });
            // The adapter is built over the base class's messages list; addMessages later reads
            // that list's size to work out where new rows were inserted.
            msgAdapter = new ChatRoomMsgAdapter(getAttachActivity(), messages);
            msgAdapter.setRoomId(roomId);
            mRvChatRoomMsg.setAdapter(msgAdapter);
            msgAdapter.setAccountClickListener(new ChatRoomMsgAdapter.OnAccountClickListener() {
                @Override
                public void onAccountClick(String account) {
                    // A tap on a sender's name in the message list opens that user's detail or
                    // follow flow.
                    showUserDetailOrFollow(account);
                }
            });

            // showLiveMode comes from the base class and runs before the listeners and room entry.
            showLiveMode();
            initListeners();
            enterRoom();
            observeRoomEvents(true);
        }
    }

    public void setController(PresenterChatRoomAudience1 presenter) {
        this.presenter = presenter;
    }

    /**
     * keyboardHelper is created in initListeners, so this needs setRoomInfo to have run first. If
     * the keyboard is still showing after the hide call, nothing else happens. Otherwise a pulled
     * stream leaves the room joined and only tells the presenter to go back, while an unpulled
     * stream leaves the room.
     */
    public void onMinimizeClick() {
        EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Minimize");
        // 收起键盘
        DensityUtil.hideKeyboard(getAttachActivity(), mEditTextMessage);
        if (!keyboardHelper.isShowing()) {
            if (isStreamPulled) {
                notifyPresenterBack();
            } else {
                leaveRoom();
            }
        }
    }

    /**
     * Once the stream is pulled, backing out asks for confirmation through confirmCloseRoom.
     * Before that point it leaves the room at once.
     */
    public void onBackPressed() {
        DensityUtil.hideSoftInput(getAttachActivity());
        if (isStreamPulled) {
            confirmCloseRoom();
        } else {
            leaveRoom();
        }
    }

    /**
     * Called from outside to turn on the arrival and gift display queues; onPause turns them off
     * again.
     */
    public void enableQueue() {
        isActive = true;
    }

    /**
     * Clears the seats and the queues so that arrivals and gift messages that came in before the
     * pause do not replay when the queues are turned back on.
     */
    public void onPause() {
        mVSeatLayout.resetSeats();
        isActive = false;
        DensityUtil.hideSoftInput(getAttachActivity());
        // 停止观众的信息队列
        mVipComingView.cancelAnimations();
        vipComingQueue.clear();
        memberComingQueue.clear();
        pendingMessages.clear();
    }

    /**
     * Unregisters the same observers that setRoomInfo registered and frees the keyboard helper.
     * Because exitRoom may call this directly or through the presenter, the EventBus registration
     * is checked before unregistering.
     */
    public void onDestroy() {
        messages.clear();
        vipComingQueue.clear();
        memberComingQueue.clear();
        pendingMessages.clear();
        rootView = null;
        observeRoomEvents(false);
        if (mVSeatLayout != null)
            mVSeatLayout.resetAudienceSeats();
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 通知presenter页面出栈了
     */
    private void notifyPresenterBack() {
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    @OnClick({R.id.iv_send_text, R.id.iv_send_gift, R.id.iv_make_order,
            R.id.tv_send_msg, R.id.iv_chat_room_income, R.id.iv_chat_room_introduce,
            R.id.message_list_view_layout, R.id.btn_close_room})
    public void onClick(View v) {
        // Buttons bound through @OnClick are sent here by view id. The mic button is handled
        // separately, because updateMicButton swaps its click listener.
        switch (v.getId()) {
            case R.id.iv_send_text:
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Msg");
                // Makes the edit text focusable in touch mode before requesting focus, so that the
                // keyboard opens on it right after the button click.
                mEditTextMessage.setFocusableInTouchMode(true);
                mEditTextMessage.requestFocus();
                DensityUtil.showKeyboard(getAttachActivity(), mEditTextMessage);
                toggleInputBoard(true);
                break;
            case R.id.iv_send_gift:
                showGiftPanel(managerAccount, managerNick);
                break;
            case R.id.iv_make_order:
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Order");
                Navigator.toOrder(getAttachActivity(), managerAccount, "");
                break;
            case R.id.tv_send_msg:
                sendTextMessage();
                break;
            case R.id.iv_chat_room_income:    //财富榜
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_ContributionList_Click");
                Navigator.toContributionList(getAttachActivity(), roomId);
                break;
            case R.id.iv_chat_room_introduce:
                // Matches initListeners, which hides this icon when roomExt is empty; a click
                // without a page does nothing.
                if (!TextUtils.isEmpty(roomExt)) {
                    Navigator.openWebPage(getAttachActivity(), roomExt, "玩法介绍");
                    EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Introduction");
                }
                break;
            case R.id.message_list_view_layout:
                toggleInputBoard(false);
                DensityUtil.hideSoftInput(getAttachActivity());
                break;
            case R.id.btn_close_room:
                // This close button is shown by showRecommendRooms only when the room-end message
                // carries no recommended rooms.
                presenter.onExitRoom();
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Closed");
                break;
        }
    }

    /**
     * Closes the input board and the soft keyboard together. sendTextMessage uses it when the
     * close label is tapped with empty text.
     */
    private void hideInput() {
        toggleInputBoard(false);
        DensityUtil.hideSoftInput(getAttachActivity());
    }

    /**
     * Sets up the income and introduction visibility, the keyboard helper, the seat layout, the
     * gift panel, the mic-apply result and the input controls. setRoomInfo calls it after the room
     * fields are filled, and costList, roomExt, roomId and roomType are read here.
     */
    public void initListeners() {
        if (TextUtils.equals(costList, "2")) {
            mLayoutChatRoomInCome.setVisibility(VISIBLE);
        } else {
            mLayoutChatRoomInCome.setVisibility(GONE);
        }

        //是否显示玩法
        if (!TextUtils.isEmpty(roomExt)) {
            mIvChatRoomIntroduce.setVisibility(VISIBLE);
        } else {
            mIvChatRoomIntroduce.setVisibility(GONE);
        }

        // The helper watches the bottom layout for keyboard changes and reports to this view;
        // onMinimizeClick later asks it whether the keyboard is showing.
        keyboardHelper = new KeyboardHelper(getAttachActivity(), mMessageActivityBottomLayout);
        keyboardHelper.setListener(this);
        keyboardHelper.start();

        // Configures the seat layout for this room before seats are filled by onSeatInfoList and
        // by queue-change notifications.
        mVSeatLayout.setRoomInfo(getAttachActivity(), roomId, 2);
        mVSeatLayout.setSeatAccount(8, roomType);
        mVSeatLayout.onMasterStatusChanged(this.roomType);
        mLayoutGiftTop.setGiftListData(getAttachActivity());
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // While the gift panel is visible, the action bar is removed and the message list
                // is made invisible but keeps its space. Both come back when the panel hides.
                if (visibility == View.VISIBLE) {
                    mLayoutActionBar.setVisibility(View.GONE);
                    mRvChatRoomMsg.setVisibility(INVISIBLE);
                } else {
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                    mRvChatRoomMsg.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onGiftSent(final RespSystemConfig.SysConfigEntity.GiftInfoEntity giftBean, final String account, final String useridx) {


                // A gift sent from the panel goes to the account chosen there, which is the
                // manager or the seat user passed to showGiftPanel.
                sendGiftTo(account, useridx, giftBean);
            }
        });

        // Places the manager in the master seat before any audience seats arrive.
        initMyApplyInfo();

        // hasApplyApproved becomes true only here, when the seat layout reports a successful mic
        // application. onSeatGranted checks it later to decide whether to take the seat or send a
        // reject command.
        mVSeatLayout.setOnApplyMicCallBack(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                onApplySuccess((Void) param);
            }

            public void onApplySuccess(Void param) {
                hasApplyApproved = true;
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        mVSeatLayout.setSeatOnClickListener(new SeatLayout.SeatListener() {
            @Override
            public void onShowDetails(String account) {
                Navigator.toUserDetail(getAttachActivity(), account);
            }

            @Override
            public void onSetMicEnabled(String account, boolean isEnabled) {
            }

            @Override
            public void onInviteToSeat(int position, int state) {

            }

            @Override
            public void onCloseSeat(int position) {

            }

            @Override
            public void onGift(String account, String nick) {
                showGiftPanel(account, nick);
            }

            @Override
            public void onFollow(String toUserId) {
                followUser(toUserId);
            }

            @Override
            public void onKickMic(String toUserId, int index) {
                // A kick from the seat menu takes effect here only when it targets the signed-in
                // account. It then leaves the seat and sends the seat state 0 command for that
                // seat index.
                if (TextUtils.equals(toUserId, UserSession.getAccount())) {
                    leaveSeat(true, 0, index);
                }
            }
        });

        mEditTextMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action is consumed; any other editor action returns
                // false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextMessage();
                    handled = true;
                }
                return handled;
            }
        });
        mEditTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text turns the button into a close label. sendTextMessage pairs with this
                // by hiding the input board instead of sending when the content is empty.
                if (TextUtils.isEmpty(s))
                    mTvSendMsg.setText(R.string.close);
                else
                    mTvSendMsg.setText(R.string.send);
            }
        });
        mSwitchBtnDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The danmaku price row needs more room, so the message list's bottom margin grows
                // from 60 dp to 105 dp while the switch is on. toggleInputBoard puts it back to 60
                // dp when the board closes.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                if (isChecked) {
                    mEditTextMessage.setHint("已开启弹幕模式");
                    lp.bottomMargin = DensityUtil.dp2px(getAttachActivity(), 105);
                } else {
                    lp.bottomMargin = DensityUtil.dp2px(getAttachActivity(), 60);
                    mEditTextMessage.setHint("说点什么吧～");
                }
                mMessageListViewLayout.setLayoutParams(lp);

                mRgDanmuPrise.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mRgDanmuPrise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the three radio buttons to prices of 10, 50 and 100. Any other id leaves
                // danmuPrice as it was.
                if (checkedId == R.id.rb_1) {
                    danmuPrice = 10;
                } else if (checkedId == R.id.rb_2) {
                    danmuPrice = 50;
                } else if (checkedId == R.id.rb_3) {
                    danmuPrice = 100;
                }
            }
        });
    }

    /**
     * Brings back the plain action bar state: gift panel gone, keyboard hidden and input board
     * closed.
     */
    public void setGiftStateView(int visibility) {
        mLayoutActionBar.setVisibility(View.VISIBLE);
        mLayoutGiftTop.setVisibility(View.GONE);
        DensityUtil.hideKeyboard(getAttachActivity(), mEditTextMessage);
        toggleInputBoard(false);
    }

    /**
     * Builds the master seat from the manager fields with seat state 1. handleMemberEnter calls it
     * again when the manager comes back into the room.
     */
    private void initMyApplyInfo() {
        // 设置房主的麦序信息
        ChatRoomApplyInfo info = new ChatRoomApplyInfo();
        info.setNick(managerNick);
        info.setHeadImg(managerHeadImg);
        info.setUserId(managerAccount);
        info.setSeatState(1);
        mVSeatLayout.setMasterMember(info);
    }

    /**
     * Shows loading and the "preparing" text, then enters the NIM chat room with an extension the
     * base class adds to the entry data. Every callback path hides loading, except the success
     * path that finds the room inactive, which backs out at once.
     */
    public void enterRoom() {
        presenter.showLoading();

        mPreparedText.setVisibility(View.VISIBLE);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        setEnterRoomExtension(data);
        NIMClient.getService(ChatRoomService.class)
                .enterChatRoom(data).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                onEnterSuccess((EnterChatRoomResultData) param);
            }

            public void onEnterSuccess(EnterChatRoomResultData result) {
                // The view may have been closed while entry was pending, so an inactive room backs
                // out instead of going on.
                if (!isRoomActive()) {
                    onBackPressed();
                    return;
                }

                presenter.hideLoading();
                ChatRoomInfo roomInfo = result.getRoomInfo();
                if (roomInfo.getOnlineUserCount() <= 1) {//直播间没有其他人时退出聊天室
                    exitRoom(2);
                } else {
                    // 将自己加入本地DB缓存，之后的进出都是通过此数据判断
                    ChatRoomMember member = result.getMember();
                    member.setRoomId(roomInfo.getRoomId());
                    // Admins get a scrollable presenter and everyone else does not. The
                    // ChatRoomManagerAdd and ChatRoomManagerRemove notifications later switch this
                    // for the signed-in user.
                    if (member.getMemberType() == MemberType.ADMIN) {
                        presenter.setScrollable(true);
                    } else {
                        presenter.setScrollable(false);
                    }
                    ChatRoomManager.getInstance().saveMember(member);
                    fetchMembers();
                }
            }

            @Override
            public void onFailed(int code) {
                presenter.hideLoading();
                // Code 13003 shows its own toast and backs out through onBackPressed. Every other
                // failure code, and any exception, goes through exitRoom(2) instead.
                if (code == 13003) {
                    ToastUtils.show("你已被拉入黑名单，不能再进入");
                    onBackPressed();
                } else
                    exitRoom(2);
            }

            @Override
            public void onException(Throwable exception) {
                presenter.hideLoading();
                exitRoom(2);
            }
        });
    }

    /**
     * Fetches up to 10 online normal members from offset 0. RequestCallbackWrapper calls onResult
     * for success and failure alike, so the cache load, RTC setup and mic button update run even
     * when the fetch fails or returns nothing.
     */
    private void fetchMembers() {
        // 初始化本地聊天室用户列表
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers
                (roomId, MemberQueryType.ONLINE_NORMAL, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        onMembersFetched(code, members, exception);
                    }

                    public void onMembersFetched(int code, List<ChatRoomMember> members,
                                                 Throwable exception) {
                        if (!CollectionUtils.isEmpty(members)) {
                            for (ChatRoomMember member : members) {
                                if (member != null && TextUtils.equals(member.getAccount(), managerAccount)) {
                                    member.isOnline();
                                    break;
                                }
                            }
                            // Only a non-empty result is saved before loadMembers reads the cache
                            // back for this room.
                            ChatRoomManager.getInstance().saveMembers(members);

                        }
                        ChatRoomManager.getInstance().loadMembers(roomId, null);
                        // RTC is set up only after the member cache is filled, so the RTC step
                        // always follows room entry and the member fetch.
                        initRtc();
                        updateMicButton();
                    }

                });
    }

    protected void initRtc() {
        // 初始化rtc
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setChannelProfile(0);
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);
        // Noise suppression, echo cancellation and automatic gain control are all switched off,
        // and high-quality audio is switched on, before the channel is joined.
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_disable");
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, false);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, false);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        AVChatManager.getInstance().setParameters(parameters);
        // 加入RTC房间
        ChatRoomApi.getInstance().joinChannel(channelId, new ChatRoomApi.ChatRoomRtcCallback() {

            @Override
            public void onFailed() {
                // A failed channel join leaves the room through onBackPressed. Because
                // isStreamPulled is still false at that point, no confirmation is shown.
                ToastUtils.show("进入聊天室失败");
                onBackPressed();
            }

            @Override
            public void onJoined() {
                AVChatManager.getInstance().setSpeaker(true);
                // Marks the stream as pulled. This changes back and minimize from leaving the room
                // to confirming or minimizing, and it makes exitRoom(3) return early.
                getPullStreamSuccess();
                // The help flag is stored per account, so each signed-in user is checked
                // separately.
                boolean hasShown = PreferenceHelper.getInstance(getAttachActivity(), UserSession.getAccount()).getBoolean("chat_audicence_help", false);
                setLoadingState(false);
                if (!hasShown) {
                    // The popup waits 200 ms and checks the room again, because the view may have
                    // been closed during the delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRoomActive())
                                return;
                            ChatRoomAudienceHelpPopWindow audienceHelpPopWindow = new ChatRoomAudienceHelpPopWindow(getAttachActivity());
                            audienceHelpPopWindow.getBackground().setAlpha(0);
                            audienceHelpPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        }
                    }, 200);
                }
                // The announcement is built as a local text message and added to the list without
                // being sent.
                if (!TextUtils.isEmpty(roomAnnouncement)) {
                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId,
                            roomAnnouncement);
                    msgAdapter.addMessage(message);
                    msgAdapter.notifyMessagesChanged();
                }

                // In invite mode the seat layout applies for the mic by itself once the channel is
                // joined. Otherwise the user applies through the mic button.
                if (inviteMode == 1) {
                    mVSeatLayout.applyForMic(99999, 1);
                }
                onRoomJoined();
            }
        });
    }

    /*
     *  拉流成功
     */
    private void getPullStreamSuccess() {
        isStreamPulled = true;
        presenter.isLoaded = true;
        mPreparedText.setVisibility(View.GONE);
        mVSeatLayout.setVisibility(View.VISIBLE);
        showRoomLoading(false);
    }

    /**
     * 下麦
     *
     * @param isCmdSend 是否已经将命令发送
     * @param seatState 麦序状态
     * @param seatIndex 麦位
     */
    private void leaveSeat(boolean isCmdSend, int seatState, int seatIndex) {
        mIvApplyMic.setEnabled(true);
        mVSeatLayout.setHaveSendApplyMic(false);

        // 更换为观众角色
        AVChatManager.getInstance().enableAudienceRole(true);
        // The server seat call and local seat removal happen only when the user is on a seat and
        // isCmdSend is true. Callers that react to a seat change the server already made pass
        // false.
        if (isOnSeat && isCmdSend) {
            // 调用下麦接口
            ChatRoomApi.getInstance().setMicState(roomId, managerAccount, seatState);
            mVSeatLayout.removeMember(seatIndex);
        }
        resetSeatState(false);
        updateMicButton();
    }

    /**
     * A notice that names an account is treated as a seat release: the account leaves seatMembers,
     * and either the local user leaves the seat or that seat is cleared. A notice with no account
     * only ends the room loading state.
     */
    private void handleSeatNotice(ChatRoomMessage message) {
        ChatRoomNoticeAttachment attachment = (ChatRoomNoticeAttachment) message.getAttachment();
        if (!TextUtils.isEmpty(attachment.getAccount())) {
            // 下麦
            seatMembers.remove(attachment.getAccount());
            // Checking isOnSeat first keeps the seat command from being sent when the local user
            // was never seated.
            if (isOnSeat && TextUtils.equals(attachment.getAccount(), UserSession.getAccount())) {
                leaveSeat(true, 0, mySeatIndex);
            } else {
                mVSeatLayout.removeMember(attachment.getSeat());
            }
        } else {
            showRoomLoading(false);
        }
    }

    /**
     * Applies a seat message to the layout. The seat state arrives as a string and Integer.valueOf
     * turns it into a number, so a non-numeric value throws here.
     */
    private void handleSeatMessage(ChatRoomMessage message) {
        ChatRoomAttachment attachment = (ChatRoomAttachment) message.getAttachment();
        updateSeatMember(attachment.getHeadImg(), attachment.getNickName(), attachment.getSeat(), Integer.valueOf(attachment.getSeatState()), attachment.getUserId());
        // A seat message naming the local user while they are not yet seated starts the grant flow
        // in onSeatGranted.
        if (!isOnSeat && TextUtils.equals(attachment.getUserId(), UserSession.getAccount())) {
            onSeatGranted();
        }
    }

    /**
     * Clears the on-seat and approval flags only when the user was seated, then syncs the layout.
     * hasLeft also clears the pulled-stream flags; exitRoom and the network-leave path pass true.
     */
    private void resetSeatState(boolean hasLeft) {
        if (isOnSeat) {
            isOnSeat = false;
            mVSeatLayout.setIsOnSeat(isOnSeat);
            hasApplyApproved = false;
        }
        if (hasLeft) {
            isStreamPulled = false;
            presenter.isLoaded = false;
        }
    }

    /**
     * A seat granted without a prior successful application is refused by sending
     * REJECT_CONNECTING to the manager. With an approval, the user leaves the audience role,
     * becomes seated and gets the mic toggle.
     */
    protected void onSeatGranted() {
        mIvApplyMic.setEnabled(true);
        if (!hasApplyApproved) {
            ChatRoomApi.getInstance().sendCommand(roomId, managerAccount, ChatRoomCommand.REJECT_CONNECTING.getValue(), null, true, null);
        } else {
            AVChatManager.getInstance().enableAudienceRole(false);
            isOnSeat = true;
            mVSeatLayout.setIsOnSeat(isOnSeat);
            updateMicButton();
        }
    }

    /**
     * Sets the mic button for the current seat state. On a seat the user starts muted, and each
     * tap flips the mute state and records it in userMuted, which setMuted respects. Off a seat, a
     * tap opens a one-item menu to apply for the mic.
     */
    private void updateMicButton() {
        if (isOnSeat) {
            AVChatManager.getInstance().muteLocalAudio(true);
            mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_close);
            mIvApplyMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVChatManager.getInstance().isLocalAudioMuted()) {
                        mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_open);
                        AVChatManager.getInstance().muteLocalAudio(false);
                        ToastUtils.show("开麦成功");
                        userMuted = false;
                    } else {
                        AVChatManager.getInstance().muteLocalAudio(true);
                        mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_close);
                        ToastUtils.show("禁麦成功");
                        userMuted = true;
                    }
                }
            });
        } else {          // 未在麦上时
            // This event is tracked each time the button is switched to its apply state, not on
            // each click.
            EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Apply");
            mIvApplyMic.setImageResource(R.drawable.selector_chat_room_apply_mic);
            mIvApplyMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A popup cannot be shown on a closed room, so the click is ignored once the
                    // room is inactive.
                    if (!isRoomActive())
                        return;
                    ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(getAttachActivity()
                            , new String[]{"申请上麦"});
                    itemMenuPopWindow.getBackground().setAlpha(0);
                    itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer position) {
                            switch (position) {
                                case 0:
                                    mVSeatLayout.applyForMic(99999, 2);
                                    break;
                            }
                        }
                    });
                    itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    @Override
    protected void onSeatInfoList(boolean isUpdating, List<Entry<String, String>> seatInfoList) {
        if (seatInfoList == null) {
            return;
        }
        for (Entry<String, String> entry : seatInfoList) {
            String body = entry.value;
            String userId = "";
            int seatState = 0;
            int seat = 0;
            String headImg = null;
            String nickName;
            try {
                JSONObject jsonObject = JSONObject.parseObject(body);
                if (jsonObject != null) {
                    JSONObject infoObject = (JSONObject) (jsonObject.get("info"));
                    seat = infoObject.getIntValue("seat");
                    seatState = infoObject.getIntValue("seatState");
                    userId = infoObject.getString("userId");
                    headImg = infoObject.getString("headImg");
                    nickName = infoObject.getString("nickName");
                } else {
                    seat = 0;
                    seatState = 0;
                    userId = "";
                    headImg = null;
                    nickName = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                nickName = null;
            }
            updateSeatMember(headImg, nickName, seat, seatState, userId);
        }
    }

    /*
     *  刷新座位状态
     */
    private void updateSeatMember(String headImg, String nickName, int seat, int seatState, String userId) {
        ChatRoomApplyInfo info = new ChatRoomApplyInfo();
        info.setSeatState(seatState);
        info.setSeat(seat);
        if (seatState == 1) {
            info.setUserId(userId);
            info.setHeadImg(headImg);
            info.setNick(nickName);
            seatMembers.put(userId, info);
        }
        setSeatInfo(info);
    }

    private void setSeatInfo(ChatRoomApplyInfo info) {
        mVSeatLayout.setAudienceMember(info);
    }

    @Override
    public boolean toggleInputBoard(boolean show) {
        if (!mLayoutGiftTop.isPanelShowing()) {
            if (show) {
                mLayoutActionBar.setVisibility(View.GONE);
                mVSeatLayout.setSeatsVisible(true);
                mLlSendMsgBoard.setVisibility(View.VISIBLE);
                mRgDanmuPrise.setVisibility(View.GONE);
                mSwitchBtnDanmu.setChecked(false);
                // A price of 0 falls back to the cheapest option of 10, so the danmaku path never
                // sends at 0.
                danmuPrice = danmuPrice == 0 ? 10 : danmuPrice;
                return false;
            } else {
                if (mLlSendMsgBoard.getVisibility() != View.GONE) {
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                    mVSeatLayout.setSeatsVisible(false);
                    mLlSendMsgBoard.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                    // If the danmaku switch left the list margin at 105 dp, closing the board puts
                    // it back to the 60 dp used without danmaku.
                    if (lp.bottomMargin == DensityUtil.dp2px(getAttachActivity(), 105)) {
                        lp.bottomMargin = DensityUtil.dp2px(getAttachActivity(), 60);
                        mMessageListViewLayout.setLayoutParams(lp);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return mLayoutGiftTop.showCustomInput(show);
        }
    }

    @Override
    protected void addMessages(List<ChatRoomMessage> messages) {
        int start = this.messages.size();
        msgAdapter.addMessages(messages);
        msgAdapter.notifyMessagesInserted(start, messages.size());
        int last = msgAdapter.getItemCount() - 1;
        mRvChatRoomMsg.scrollToPosition(last);
    }

    /**
     * Empty text closes the input instead of sending. More than 50 characters is refused and the
     * text is kept. Otherwise the text goes out as a danmaku or as a chat text message, depending
     * on the switch.
     */
    private void sendTextMessage() {
        String content = mEditTextMessage.getText().toString();
        if (TextUtils.isEmpty(content)) {
            hideInput();
            return;
        }

        if (content.length() > 50) {
            ToastUtils.show("文字太多了");
            return;
        }

        if (mSwitchBtnDanmu.isChecked()) {
            // A danmaku costs danmuPrice diamonds. If the user's diamond balance is lower,
            // recharge is offered and the text stays in the box; otherwise the text is cleared
            // after sending.
            if (danmuPrice > UserSession.getUserInfo().diamond) {
                showRecharge();
            } else {
                sendDanmu(content, danmuPrice);
                mEditTextMessage.setText("");
            }
        } else {
            EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Msg_Send");
            mEditTextMessage.setText("");
            // create text message
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
            sendMessage(message, false);
        }
    }

    @Override
    protected void updateInComeCount(int amount) {
        super.updateInComeCount(amount);
        // Shows the raw amount as text with no unit, after the base class has handled it.
        mIvChatRoomInCome.setText(String.format(Locale.CHINA, "%s", amount));
    }

    @Override
    protected void observeRoomEvents(boolean register) {
        super.observeRoomEvents(register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(authStatusObserver, register);
    }

    @Override
    public void onConnectionTypeChanged(int type) {
        onNetworkChanged(false);
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
        // The speaker is turned on only for join code 200.
        if (code == 200) {
            AVChatManager.getInstance().setSpeaker(true);
        }
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {
        mPreparedText.setVisibility(View.GONE);
    }

    @Override
    public void onUserLeave(String account, int event) {
        // 主播离开
        if (TextUtils.equals(account, managerAccount)) {
            if (event == 0) {
                exitRoom(1);
            } else if (event == -1) {
                if (roomState != 2) {
                    mVSeatLayout.resetMaster();
                    ChatRoomManager.getInstance().removeMember(roomId, managerAccount);
                }
            }
        }
    }

    @Override
    public void onDisconnectServer() {
        onNetworkChanged(false);
    }

    @Override
    public void onCallEstablished() {
        // Once the call is set up, the local user is put in the audience role; onSeatGranted
        // switches it off when a seat is taken.
        AVChatManager.getInstance().enableAudienceRole(true);
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
        super.onReportSpeaker(speakers, mixedEnergy);
        if (mVSeatLayout != null) {
            // Speaker energy values go to the seats after the base class has handled them.
            mVSeatLayout.updateSeatValues(speakers, mixedEnergy);
        }
    }

    /**
     * 跳转到聊天室
     *
     * @param roomEntity
     */
    private void onRoomItemClick(RespChatRoomList.ChatRoomListEntity roomEntity) {
        if (AppApplication.chatRoomLivePresenter == null && !TextUtils.equals(roomEntity.managerUserId, UserSession.getAccount())) {//关闭之前观众聊天室
            if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(roomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
                AppApplication.chatRoomAudiencePresenter.onCloseClick();
                Navigator.openChatRoom(getAttachActivity(), roomEntity);
            } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(roomEntity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {//如果是进入同一个聊天室
                Navigator.openChatRoom(getAttachActivity(), null);
            } else {
                Navigator.openChatRoom(getAttachActivity(), roomEntity);
            }
        } else {
            ToastUtils.show("请先关闭已开启的聊天室!");
        }
    }

    /**
     * @param seatState 麦序状态
     * @param seatIndex 麦位
     */
    private void onSeatMemberChanged(int seatState, int seatIndex) {
        ChatRoomApplyInfo info = mVSeatLayout.getMember(seatIndex);
        // 判断是不是自己
        if (info != null) {
            if (TextUtils.equals(info.getUserId(), UserSession.getAccount())) {
                // 是自己就下麦
                leaveSeat(false, seatState, mySeatIndex);
            }
        } else {
            if (seatIndex == mySeatIndex) {
                // 是自己就下麦
                leaveSeat(false, seatState, mySeatIndex);
            }
        }
        // The seat state is updated for every change, whether or not the local user left.
        mVSeatLayout.updateSeatState(seatIndex, seatState);
    }

    /**
     * @param code 不同退出直播间的方式编码：1.直播结束，2.加入直播失败 3.后台直接退出。
     */
    private void exitRoom(int code) {
        if (code == 3 && isStreamPulled)
            return;
        hideRoomDialogs();
        // 通知聊天室刷新
        EventBus.getDefault().post(new EventRefreshChatRoom());
        if (isOnSeat) {
            leaveSeat(true, 0, mySeatIndex);
        }

        // 重置上下麦的状态
        resetSeatState(true);
        // The RTC channel is left before the NIM chat room exit calls in the branches below.
        unsubscribeRtc();
        ChatRoomManager.getInstance().exitRoomCache(roomId);
        // For an active room, code 1 shows the end page and tears the view down. Any other code
        // exits NIM and shows a non-cancelable "room closed" dialog whose button tells the
        // presenter to exit. An inactive room just exits and cleans up.
        if (isRoomActive()) {
            // 正常退出房间
            if (code == 1) {
                // 直播结束，展示直播结束画面
                showRoomEnd();
                // The global audience presenter is cleared so that onRoomItemClick no longer
                // treats this room as open.
                AppApplication.chatRoomAudiencePresenter = null;
                if (presenter != null)
                    presenter.onDestroy();
                else
                    onDestroy();
                NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            } else {
                // 退出房间
                NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);

                //房主退出直播间
                AppCompatDialog dialog = DialogUtils.createDialog(getAttachActivity(), "该聊天室已关闭", "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onExitRoom();
                    }
                });
                // The dialog cannot be dismissed by touching outside or pressing back, so the
                // presenter exit happens only through its button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            clearRoomState();
            onDestroy();
        }
    }

    /**
     * 聊天室结束页
     */
    private void showRoomEnd() {
        if (presenter != null)
            presenter.showLiveMode();
        mVSeatLayout.setVisibility(View.GONE);
        mPreparedText.setVisibility(View.GONE);
        mMessageActivityBottomLayout.setVisibility(View.GONE);
        mLayoutRoomEnd.setVisibility(View.VISIBLE);

        mTvNickName.setText(managerNick);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(managerHeadImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getHeadOptions());
        //时间
        long durationHour = durationSec / 60L / 60;
        // Duration is split from durationSec by whole hours, then whole minutes of the rest, then
        // leftover seconds.
        long durationMinutes = (durationSec - durationHour * 60 * 60) / 60;
        long durationSeconds = durationSec - durationHour * 60 * 60 - durationMinutes * 60;
        mTvRoomRedEnvelopeCount.setText(String.valueOf(redEnvelopeCount));
        mTvRoomJoinPeopleCount.setText(String.valueOf(joinCount));
        // For example, durationSec 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 -
        // 3600 - 120 = 5 seconds, shown as 01:02:05.
        mTvRoomDuration.setText(String.format(Locale.CHINA, "%02d:%02d:%02d",
                durationHour, durationMinutes, durationSeconds));

        //隐藏看板娘相关布局
        mLayoutChatRoomParty.setVisibility(View.GONE);

        // The type label gets its text from typeName and its colors from typeColor.
        mTvChatNameType.setText(typeName);
        // typeColor is a decimal int shown in hex, padded to 6 digits. For example, 16711680
        // gives "#ff0000", 65280 gives "#00ff00", and a negative ARGB value gives 8 hex digits.
        int color = Color.parseColor(String.format("#%06x", Integer.valueOf(typeColor)));
        Drawable background = DensityUtil.createRoundDrawable(getAttachActivity(),
                color, 10);
        mTvChatNameType.setBackground(background);
        mTvChatNameType.setTextColor(DensityUtil.getColorInt(Integer.valueOf(typeColor)));
    }

    /**
     * 确认关闭直播间
     */
    private void confirmCloseRoom() {
        if (isRoomActive()) {
            DialogUtils.createConfirmDialog(getAttachActivity(), "确定离开聊天室吗? ", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    leaveRoom();
                }
            }).show();
        } else {
            leaveRoom();
        }
    }

    /**
     * 退出直播间
     */
    public void leaveRoom() {
        isStreamPulled = false;
        if (presenter != null)
            presenter.isLoaded = false;
        hasApplyApproved = false;
        closeRoomInternal();
    }

    /**
     * Shared close path for leaving, kicks and auth loss. It leaves the seat while still in the
     * room, then exits the NIM room, leaves RTC, clears the cache and finally tells the presenter.
     */
    private void closeRoomInternal() {
        EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Close");
        EventBus.getDefault().post(new EventRefreshChatRoom());
        if (isOnSeat) {
            leaveSeat(true, 0, mySeatIndex);
        }

        // 退出房间
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        unsubscribeRtc();
        ChatRoomManager.getInstance().exitRoomCache(roomId);
        if (presenter != null)
            presenter.onExitRoom();
    }

    /**
     * 离开rtc房间
     */
    private void unsubscribeRtc() {
        // Leaves the RTC channel for this room; the false flag is passed to the channel API as
        // given.
        ChatRoomApi.getInstance().leaveChannel(roomId, channelId, false);
    }

    /**
     * 网络通断事件处理
     *
     * @param isNetworkConnected
     */
    private void onNetworkChanged(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            onNetworkRecovered();
        } else {
            onNetworkBroken();
        }
    }

    /**
     * Dismisses the network dialog if it is showing. A room marked broken (state 2) goes back to
     * state 1 and its loading state is cleared.
     */
    private void onNetworkRecovered() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
        if (roomState == 2) {
            roomState = 1;
            showRoomLoading(false);
        }
    }

    /**
     * 断网时先把自己下麦,然后弹出确认对话框
     */
    private void onNetworkBroken() {
        mVSeatLayout.setHaveSendApplyMic(false);
        if (isOnSeat) {
            leaveSeat(true, 0, mySeatIndex);
        }

        // 已经弹出弹窗时不再重复弹出
        if (networkDialog != null && networkDialog.isShowing())
            return;

        roomState = 2;

        if (!isRoomActive())
            return;

        networkDialog = DialogUtils.createConfirmDialog(getAttachActivity(), "网络连接断开，请检查网络", "去设置网络", "离开聊天室", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first button opens the system settings screen and leaves the dialog's room
                // state unchanged.
                Intent intent = new Intent("android.settings.SETTINGS");
                getAttachActivity().startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The leave button does the seat, RTC and cache cleanup itself, exits through the
                // presenter, then starts NetStateService with roomId and channelId under the
                // "meetingName" extra.
                resetSeatState(true);
                unsubscribeRtc();
                ChatRoomManager.getInstance().exitRoomCache(roomId);
                presenter.onExitRoom();
                //开启服务
                Intent serviceIntent = new Intent(getAttachActivity(), NetStateService.class);
                serviceIntent.putExtra("roomId", roomId);
                serviceIntent.putExtra("meetingName", channelId);
                getAttachActivity().startService(serviceIntent);
            }
        });
        networkDialog.show();
    }

    /**
     * 聊天室状态观察者
     */
    Observer<ChatRoomStatusChangeData> onlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusChangeData) {
            if (statusChangeData.status == StatusCode.CONNECTING) {
                LoadingHelper.show("连接中...");
            } else if (statusChangeData.status == StatusCode.UNLOGIN) {
                // Exit code 3 returns early in exitRoom while the stream is pulled, so a logout
                // only ends a room that never finished loading.
                exitRoom(3);
            } else if (statusChangeData.status == StatusCode.LOGINING) {
                LoadingHelper.show("登录中...");
            } else if (statusChangeData.status == StatusCode.LOGINED) {
                onNetworkChanged(true);
            } else if (!statusChangeData.status.wontAutoLogin() && statusChangeData.status == StatusCode.NET_BROKEN) {
                onNetworkChanged(false);
            }
        }
    };

    /**
     * Sends each incoming message to a handler chosen by its attachment type, checked in a fixed
     * order. Plain messages with no matching attachment are added to the list and shown.
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                // Platform notifications are handled first; custom seat, notice, tip, session,
                // status and gift attachments follow in the else-if chain.
                if (message != null && message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();

                    if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                        // 成员进入直播间
                        handleMemberEnter(message);
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                        // 成员退出直播间
                        handleMemberExit(message);
                    } else if (attachment.getType() == NotificationType.ChatRoomManagerAdd) {
                        // 添加管理员
                        ArrayList<String> targets = attachment.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            // Only the first target is used. A manager change for the local user
                            // shows a toast and switches scrolling, and the cached member's type
                            // is updated for any target.
                            String target = targets.get(0);
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals(target, UserSession.getAccount())) {
                                    ToastUtils.show("你已成为管理员");
                                    presenter.setScrollable(true);
                                }
                                ChatRoomMember member = ChatRoomManager.getInstance().getMember(roomId, target);
                                member.setMemberType(MemberType.ADMIN);
                            }
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomManagerRemove) {
                        // 解除管理员
                        ArrayList<String> targets = attachment.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String target = targets.get(0);
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals(target, UserSession.getAccount())) {
                                    ToastUtils.show("你已被取消管理员");
                                    presenter.setScrollable(false);
                                }
                                ChatRoomMember member = ChatRoomManager.getInstance().getMember(roomId, target);
                                member.setMemberType(MemberType.NORMAL);
                            }
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberMuteAdd) {
                        // 禁言
                        ArrayList<String> targets = attachment.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String target = targets.get(0);
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals(target, UserSession.getAccount())) {
                                    ToastUtils.show("你已被禁言");
                                    // Mute changes update only the local user's cached member;
                                    // notifications for other accounts are ignored.
                                    ChatRoomMember member = ChatRoomManager.getInstance().getMember(roomId, target);
                                    member.setMuted(true);
                                }
                            }
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberMuteRemove) {
                        // 解除禁言
                        ArrayList<String> targets = attachment.getTargets();
                        if (!CollectionUtils.isEmpty(targets)) {
                            String target = targets.get(0);
                            if (!TextUtils.isEmpty(target)) {
                                if (TextUtils.equals(target, UserSession.getAccount())) {
                                    ToastUtils.show("你已被解除禁言");
                                    ChatRoomMember member = ChatRoomManager.getInstance().getMember(roomId, target);
                                    member.setMuted(false);
                                }
                            }
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                        Map<String, Object> extensions = attachment.getExtension();
                        // The room's income count arrives in the info-update extension under
                        // "chat_room_num1" and is parsed before being shown.
                        if (extensions != null && extensions.containsKey("chat_room_num1")) {
                            int cost = ImageUrlUtils.parseInt(extensions.get("chat_room_num1"));
                            updateInComeCount(cost);
                        }


                    } else if (attachment.getType() == NotificationType.ChatRoomQueueChange) {

                        //麦序的改变 包含  上麦 下麦 保存麦序 掉线
                        ChatRoomQueueChangeAttachment queueChangeAttachment = (ChatRoomQueueChangeAttachment) attachment;

                        String key = queueChangeAttachment.getKey();
                        String value = queueChangeAttachment.getContent();
                        String userId = "";
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            // The seat number is taken from the queue key after the "chatSeatNum"
                            // prefix. For example, "chatSeatNum3" gives seat 3, and a non-numeric
                            // suffix leaves seatNum at 0.
                            String keyNumStr = key.substring("chatSeatNum".length());
                            int seatNum = 0;
                            try {
                                seatNum = Integer.valueOf(keyNumStr);
                            } catch (NumberFormatException exception) {
                            }
                            String headImg = null, nickName = null;
                            int seat = 0, seatState = 0;
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(value);
                                if (jsonObject != null) {
                                    JSONObject infoObject = (JSONObject) (jsonObject.get("info"));
                                    seat = infoObject.getIntValue("seat");
                                    seatState = infoObject.getIntValue("seatState");
                                    userId = infoObject.getString("userId");
                                    headImg = infoObject.getString("headImg");
                                    nickName = infoObject.getString("nickName");
                                } else {
                                    seat = 0;
                                    seatState = 0;
                                    userId = "";
                                    headImg = null;
                                    nickName = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // State 1 for the local user records their seat index and runs the
                            // grant flow. States 2 and 0 on the user's own seat index take them
                            // off the seat without sending a command.
                            if (seatState == 1) {// 上麦
                                if (TextUtils.equals(userId, UserSession.getAccount())) {
                                    // 是自己上麦就切换麦序状态
                                    mySeatIndex = seatNum;
                                    onSeatGranted();
                                }
                            } else if (seatState == 2 || seatState == 0) {// 禁麦||被关闭
                                // 被禁麦或被拉下麦
                                if (mySeatIndex == seatNum) {
                                    // 是自己就下麦
                                    leaveSeat(false, seatState, mySeatIndex);
                                }
                            }
                            // The seat layout is updated with the parsed values whatever the
                            // state, so other users' seats change too.
                            updateSeatMember(headImg, nickName, seat, seatState, userId);
                        }


                    }
                } else if (message != null && message.getAttachment() instanceof ChatRoomAttachment) {
                    // 针对麦序的消息
                    handleSeatMessage(message);
                } else if (message != null && message.getAttachment() instanceof ChatRoomNoticeAttachment) {
                    // 上下麦时发送的系统消息
                    handleSeatNotice(message);
                } else if (message != null && message.getAttachment() instanceof ChatRoomTipAttachment) {
                    ChatRoomTipAttachment attachment = (ChatRoomTipAttachment) message.getAttachment();
                    // A tip message carries a seat index and state; onSeatMemberChanged decides
                    // whether the local user must leave the seat.
                    onSeatMemberChanged(attachment.getSeatState(), attachment.getSeatIndex());
                } else if (message != null && message.getAttachment() instanceof SessionAttachment) {
                    // This session attachment ends the room view: recommended rooms or the close
                    // button appear, and the income, introduction and gift panel are hidden.
                    showRecommendRooms((SessionAttachment) message.getAttachment());
                    mLayoutChatRoomInCome.setVisibility(GONE);
                    mIvChatRoomIntroduce.setVisibility(GONE);
                    mLayoutGiftTop.hideGiftPanel();

                } else if (message != null && message.getAttachment() instanceof ChatRoomStatusAttachment) {
                    ChatRoomStatusAttachment chatRoomStatusAttachment = (ChatRoomStatusAttachment) message.getAttachment();
                    // These stats are only stored here; showRoomEnd reads them when the room ends.
                    durationSec = Long.valueOf(chatRoomStatusAttachment.getDuration());
                    joinCount = Integer.valueOf(chatRoomStatusAttachment.getJoinCount());
                    redEnvelopeCount = Integer.valueOf(chatRoomStatusAttachment.getRedEnvelopeCount());
                } else if (message != null && message.getAttachment() instanceof ChatRoomGiftAttachment) {
                    ChatRoomGiftAttachment attachment = (ChatRoomGiftAttachment) message.getAttachment();
                    //如果当前信息发送人为自己，处理余额信息
                    String account = attachment.getAccount();
                    ChatRoomAttachmentType chatRoomAttachmentType = attachment.getType();
                    // Red envelopes and score gifts are listed and, while isActive, queued for
                    // display. Gift attachments of any other type are dropped.
                    if (chatRoomAttachmentType.getValue() == ChatRoomAttachmentType.RED_ENVELOPE.getValue()) {
                        RespSystemConfig.SysConfigEntity.GiftInfoEntity giftBean = mLayoutGiftTop.getGiftById(attachment.getGiftId());
                        // The message text is the gift's name when the id is known to the panel.
                        // Otherwise it is the amount with a diamond suffix or the formatted money
                        // amount with a yuan suffix.
                        message.setContent(null != giftBean ? giftBean.name : attachment.isDiamond() ? attachment.getAmount() + "钻石" : MoneyUtils.formatMoney(attachment.getAmount()) + "元");
                        // When the sender is the local user, the attachment's income is added to
                        // their stored diamond income or money income to match the envelope type.
                        if (TextUtils.equals(account, UserSession.getAccount())) {
                            if (attachment.isDiamond()) {
                                int diamond = UserSession.getUserInfo().diamondIncome;
                                UserSession.setDiamondIncome(attachment.getIncome() + diamond);
                            } else {
                                int income = UserSession.getUserInfo().income;
                                UserSession.setIncome(attachment.getIncome() + income);
                            }
                        }
                        List<ChatRoomMessage> singleMessage = new ArrayList<>(1);
                        singleMessage.add(message);
                        addMessages(singleMessage);
                        // The display queue is started only when it is not already flushing, so
                        // each gift is shown once and in order.
                        if (isActive) {
                            pendingMessages.offer(message);
                            if (!isFlushing) {
                                flushPending();
                            }
                        }
                    } else if (chatRoomAttachmentType.getValue() == ChatRoomAttachmentType.SCORE_GIFT.getValue()) {
                        RespSystemConfig.SysConfigEntity.GiftInfoEntity giftBean = mLayoutGiftTop.getGiftById(attachment.getGiftId());
                        message.setContent(null != giftBean ? giftBean.name : attachment.getScore() + "积分礼物");

                        List<ChatRoomMessage> singleMessage = new ArrayList<>(1);
                        singleMessage.add(message);
                        addMessages(singleMessage);
                        if (isActive) {
                            pendingMessages.offer(message);
                            if (!isFlushing) {
                                flushPending();
                            }
                        }
                    }
                } else {
                    List<ChatRoomMessage> singleMessage = new ArrayList<>(1);
                    singleMessage.add(message);
                    addMessages(singleMessage);
                    // Unmatched messages are added to the list first and then passed to
                    // showMessage.
                    showMessage(message);
                }
            }
        }

        // With no recommended rooms only the close button shows. Otherwise a horizontal list shows
        // the rooms and hides the close button, and a tap tries to open the chosen room through
        // onRoomItemClick.
        private void showRecommendRooms(SessionAttachment attachment) {
            if (CollectionUtils.isEmpty(attachment.getRoomList())) {
                mBtnCloseRoom.setVisibility(VISIBLE);
                mLlRecommendChatRoom.setVisibility(GONE);
            } else {
                mLlRecommendChatRoom.setVisibility(VISIBLE);
                mBtnCloseRoom.setVisibility(GONE);
                LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                mChatRoomEndGrid.setLayoutManager(manager);
                //显示推荐的房间列表
                List<RespChatRoomList.ChatRoomListEntity> roomBeanList = attachment.getRoomList();
                final ChatRoomEndAdapter endAdapter = new ChatRoomEndAdapter(getAttachActivity(), roomBeanList);
                mChatRoomEndGrid.setAdapter(endAdapter);
                mChatRoomEndGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 5 dp right gap to every item except the last, so the list ends
                        // flush.
                        int count = parent.getAdapter().getItemCount();
                        if (parent.getChildAdapterPosition(view) != count - 1) {
                            outRect.right = DensityUtil.dp2px(getContext(), 5);
                        }
                    }
                });
                // 条目点击
                endAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RespChatRoomList.ChatRoomListEntity>() {
                    @Override
                    public void onItemClick(View view, int Pos, RespChatRoomList.ChatRoomListEntity roomListBean, int type) {
                        RespChatRoomList.ChatRoomListEntity roomEntity = endAdapter.getItem(Pos);
                        onRoomItemClick(roomEntity);
                    }
                });
            }
        }
    };

    /**
     * 监听自定义消息通知
     */

    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // Content is JSON with "roomid" and "command"; notifications for other rooms are ignored.
        // Any parse or handling error is swallowed, so malformed content has no effect.
        @Override
        public void onEvent(CustomNotification customNotification) {
            if (customNotification != null) {
                String content = customNotification.getContent();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String roomId = jsonObject.getString("roomid");
                    if (ChatRoomAudienceView.this.roomId.equals(roomId)) {
                        int command = jsonObject.getIntValue("command");
                        // Queue join and exit commands, like REJECT_CONNECTING below, need no
                        // action on the audience side.
                        if (command == ChatRoomCommand.JOIN_QUEUE.getValue() || command == ChatRoomCommand.EXIT_QUEUE.getValue()) {
                        } else if (command == ChatRoomCommand.CONNECTING_MIC.getValue()) {
                            //观众是否同意上麦
                            ChatRoomApi.getInstance().acceptMic(ChatRoomAudienceView.this.roomId, managerAccount);
                        } else if (command == ChatRoomCommand.DISCONNECT_MIC.getValue()) {
                            //下麦
                            String reason = jsonObject.getString("reason");
                            // Reason "2" shows a connection-failed toast and any other reason a
                            // removed-by-manager toast. In both cases the user leaves the seat and
                            // a seat command is sent.
                            if (TextUtils.equals(reason, "2")) {
                                ToastUtils.show("连麦失败");
                            } else {
                                ToastUtils.show("您已被房主下麦");
                            }
                            leaveSeat(true, 0, mySeatIndex);
                        } else if (command == ChatRoomCommand.REJECT_CONNECTING.getValue()) {
                        } else if (command == ChatRoomCommand.MASTER_CLOSE_MIC.getValue()) {
                            // A manager mic close puts the user back in the audience role and
                            // disables the mic button until the manager opens it again.
                            AVChatManager.getInstance().enableAudienceRole(true);
                            mIvApplyMic.setEnabled(false);
                            ToastUtils.show("您已被房主禁麦");
                        } else if (command == ChatRoomCommand.MASTER_OPEN_MIC.getValue()) {
                            AVChatManager.getInstance().enableAudienceRole(false);
                            ToastUtils.show("房主已为您开麦");
                            mIvApplyMic.setEnabled((true));
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }
    };

    /**
     * Watches the account login state; any state that will not log in again by itself closes the
     * room through the shared close path.
     */
    private Observer<StatusCode> authStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                closeRoomInternal();
            }
        }
    };

    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent event) {
            // Manager kicks and blacklisting close the room and show a toast, while an invalid
            // room ends through exitRoom(1) and its end page. Other reasons are ignored.
            if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER
                    || event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
                // 被踢出或拉黑
                closeRoomInternal();
                ToastUtils.show("您已被踢出聊天室");
            } else if (event.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                // 聊天室已失效
                exitRoom(1);
            }
        }
    };

    /**
     * If the manager is the one leaving, the master seat is reset. The cached member looked up
     * here is the manager's, and only when it is absent is the leaving account's seat cleared from
     * seatMembers and the layout.
     */
    private void handleMemberExit(ChatRoomMessage message) {
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        String account = attachment.getOperator();
        if (TextUtils.equals(account, managerAccount)) {
            // 主播退出了
            mVSeatLayout.resetMaster();
        }
        ChatRoomMember member = ChatRoomManager.getInstance().getMember(roomId, managerAccount);
        // 用户退出，如果用户在麦序上，做下麦处理
        if (member == null) {
            ChatRoomApplyInfo info = seatMembers.remove(account);
            if (info != null) {
                mVSeatLayout.removeMember(info.getSeat());
            }
        }
        // 将离开成员清除本地缓存
        ChatRoomManager.getInstance().removeMember(roomId, account);
    }

    /**
     * Builds a member from the enter notification and caches it, then places it in the VIP or the
     * normal arrival queue. Queuing happens only while isActive.
     */
    private void handleMemberEnter(ChatRoomMessage message) {
        ChatRoomMember member = new ChatRoomMember();
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        member.setAccount(attachment.getOperator());
        if (!TextUtils.isEmpty(attachment.getOperatorNick())) {
            member.setNick(attachment.getOperatorNick());
        } else {
            // A single space stands in for a missing nick, so the arrival text still has a name
            // slot.
            member.setNick(" ");
        }
        Map<String, Object> extension = attachment.getExtension();
        if (extension.containsKey("headImg")) {
            String headImg = (String) extension.get("headImg");
            member.setAvatar(headImg);
        }

        // The "vip" extension gives the member level, and an empty value counts as level 0.
        String vipStr = (String) extension.get("vip");
        if (TextUtils.isEmpty(vipStr)) {
            member.setMemberLevel(0);
        } else {
            member.setMemberLevel(Integer.valueOf(vipStr));
        }

        member.setRoomId(roomId);
        member.setExtension(extension);
        member.setOnline(true);
        // 将成员的信息缓存起来
        ChatRoomManager.getInstance().saveMember(member);

        // 如果是主播进来了
        if (TextUtils.equals(member.getAccount(), managerAccount)) {
            // When the manager comes back, the master seat is rebuilt and the "apply sent" flag is
            // cleared.
            initMyApplyInfo();
            mVSeatLayout.setHaveSendApplyMic(false);
        }

        // Official users (isOurUser "1") and levels 1 to 999 go to the VIP queue. Everyone else,
        // including level 0 and levels of 1000 or more, goes to the normal queue; for example,
        // level 1002 shows as a normal arrival.
        if (isActive) {
            String isOurUser = (String) extension.get("isOurUser");
            if (TextUtils.equals("1", isOurUser)) {
                vipComingQueue.offer(member);
                if (!isVipAnimating) {
                    showNextVipComing();
                }
            } else if (member.getMemberLevel() >= 1 && member.getMemberLevel() < 1000) {
                vipComingQueue.offer(member);
                if (!isVipAnimating) {
                    showNextVipComing();
                }
            } else {
                memberComingQueue.offer(member);
                if (!isMemberAnimating) {
                    showNextMemberComing();
                }
            }
        }
    }

    /**
     * 直播间显示下一个vip的入场动画
     */
    private void showNextVipComing() {
        if (!vipComingQueue.isEmpty()) {
            isVipAnimating = true;
            ChatRoomMember member = vipComingQueue.poll();
            // A null entry is skipped by moving straight on to the next one.
            if (member == null) {
                showNextVipComing();
                return;
            }
            String vipNick = member.getNick();
            String isOurUser = (String) member.getExtension().get("isOurUser");
            //如果是官方人员，显示官方动画
            if (TextUtils.equals(isOurUser, "1")) {
                mOfficialComingView.startAnimation(vipNick);
            } else {
                int memberLevel = member.getMemberLevel();
                //返回的vip等级，后台做了外扩处理vip等级大于1000的话是不显示动画的
                mVipComingView.setVipNick(vipNick);
                mVipComingView.setVipLevel(memberLevel);
                mVipComingView.startAnimation();
            }
        } else {
            isVipAnimating = false;
        }
    }

    /**
     * 直播间显示下一个普通人员入场动画
     */
    private void showNextMemberComing() {
        if (!memberComingQueue.isEmpty()) {
            isMemberAnimating = true;
            ChatRoomMember member = memberComingQueue.poll();
            if (member == null) {
                showNextMemberComing();
                return;
            }

            // Levels of 1000 or more use the disabled icon set with 1000 taken off, so level 1003
            // uses icon level 3 of that set. A level of 0 or less clears the icon.
            String drawableStr = "icon_chat_msg_vip_%d";    //vip背景显示图标
            int level = member.getMemberLevel();
            if (level >= 1000) {
                drawableStr = "icon_chat_msg_vip_disable_%d";
                level = level - 1000;
            }

            if (level > 0) {
                Drawable drawable = DensityUtil.loadDrawable(getAttachActivity(), drawableStr, level);
                if (drawable != null) {
                    mTvNewComing.setImage(drawable);
                }
            } else {
                mTvNewComing.setImage(0);
            }

            String nick = member.getNick();
            // A nick longer than 20 display units is cut to its first 9 characters plus "...". The
            // nick color span then covers the shortened nick.
            if (ImageUrlUtils.getDisplayLength(nick) > 20) {
                nick = nick.substring(0, 9) + "...";
            }
            mTvNewComing.setText(nick + " 进入聊天室");
            mTvNewComing.setSpanColor(0, nick.length(), getAttachActivity().getResources().getColor(R.color.chat_room_msg_nick_text));
            mTvNewComing.setVisibility(View.VISIBLE);

            // Fades in over 500 ms, holds, then fades out from 2000 ms to 2500 ms and keeps the
            // faded state. The set's end listener then shows the next arrival.
            AnimationSet animationSet = new AnimationSet(false);
            AlphaAnimation alphaAnimationIn = new AlphaAnimation(0f, 1f);
            alphaAnimationIn.setDuration(500);
            animationSet.addAnimation(alphaAnimationIn);

            AlphaAnimation alphaAnimationOut = new AlphaAnimation(1f, 0f);
            alphaAnimationOut.setDuration(500);
            alphaAnimationOut.setStartOffset(2000); // 设置动画的延迟时间
            alphaAnimationOut.setFillAfter(true); // 动画结束后，停留在最后状态。否则会弹回刚开始的状态。
            animationSet.addAnimation(alphaAnimationOut);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 展示下一条入场消息
                    showNextMemberComing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTvNewComing.startAnimation(animationSet);
        } else {
            // When the queue is empty the banner is hidden and the flag cleared, so the next
            // arrival starts a new chain.
            isMemberAnimating = false;
            mTvNewComing.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMuteChatRoom event) {
        setMuted(event.muteChatRoom);
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        if (event.msgType.equals("12")) { // VIP等级提升
            String vipLevel = event.msgEntity.curCostLevel;
            showVipLevelUp(vipLevel);
        }
    }

    /**
     * 显示VIP等级提升
     *
     * @param vipLevel
     */
    private void showVipLevelUp(String vipLevel) {
        String content = "我升级到VIP" + vipLevel + "啦";
        ChatRoomMessage upLevelMsg = ChatRoomMessageBuilder
                .createChatRoomTextMessage(roomId, content);
        Map<String, Object> remoteExtension = new HashMap<>();
        remoteExtension.put("sendTextType", "1");
        upLevelMsg.setRemoteExtension(remoteExtension);
        sendMessage(upLevelMsg, true);
        VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(getAttachActivity());
        dialog.setLevel(vipLevel);
        dialog.show();

    }

    /**
     * Muting always mutes local audio. Unmuting restores audio only when the user had not muted
     * themselves with the mic button, so their own choice is kept.
     */
    private void setMuted(boolean muted) {
        if (!muted) {
            if (!userMuted)
                AVChatManager.getInstance().muteLocalAudio(false);
        } else
            AVChatManager.getInstance().muteLocalAudio(true);
        mVSeatLayout.setAllSeatsEnabled(muted);
    }

    /**
     * 关闭所有弹窗
     */
    private void hideRoomDialogs() {
        DensityUtil.hideKeyboard(getAttachActivity(), mEditTextMessage);
        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        mVSeatLayout.dismissPopup();
    }

    /**
     * 举报菜单
     */
    public void showReportMenu() {
        ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(getAttachActivity(), new String[]{"广告欺诈", "淫秽色情", "骚扰谩骂", "反动政治"});
        itemMenuPopWindow.getBackground().setAlpha(0);
        itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                String reason = "";
                switch (position) {
                    case 0:
                        reason = "广告欺诈";
                        break;
                    case 1:
                        reason = "淫秽色情";
                        break;
                    case 2:
                        reason = "骚扰谩骂";
                        break;
                    case 3:
                        reason = "反动政治";
                        break;
                }
                ChatRoomHttpApi.reportRoom(roomId, reason)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseCallback<RespChatRoomReport>() {
                            @Override
                            public void onSuccess(RespChatRoomReport respChatRoomReport) {
                                ToastUtils.show("举报成功");
                            }

                            @Override
                            public void onFailed(int errorCode, String errorDescription, Object originObject) {
                                // A server-side failure shows the server's error description,
                                // while a network error shows the generic network message.
                                ToastUtils.show(errorDescription);
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.show(R.string.net_error);
                            }
                        });
            }
        });
        itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
