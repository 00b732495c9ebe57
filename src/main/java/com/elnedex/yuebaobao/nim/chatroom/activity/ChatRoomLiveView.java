/*
 * Runs the owner's side of a voice chat room screen. It inflates and binds the layout, then opens
 * the room through a fixed chain: a room-state HTTP call, audio channel creation, chat-room entry,
 * an optional member fetch, joining RTC, and loading the seats. NIM observers route incoming
 * messages, custom notifications and status changes into seat bookkeeping, the message list, and
 * queued entry and gift animations. Seated users live in the inherited seatMap keyed by account.
 * Mic requests are split between applyList, which the request popup shows, and applySeatMap, which
 * holds requests this owner has acted on. enterRoom must run before destroy, which undoes its
 * observer and EventBus registrations.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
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
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.KeyboardHelper;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;
import com.elnedex.yuebaobao.eventbus.EventRefreshChatRoom;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomState;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.net.api.ChatRoomApi;
import com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager;
import com.elnedex.yuebaobao.nim.chatroom.manager.MemberLoadCallback;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomNoticeAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomTipAttachment;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ApplyStatus;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.common.util.net.NetworkUtils;
import com.elnedex.yuebaobao.nim.common.ui.dialog.LoadingHelper;
import com.elnedex.yuebaobao.nim.session.attachment.SessionAttachment;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomLive1;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.SeatLayout;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.ApplyMicListPopWindow;

import danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天室播放器
 */

public class ChatRoomLiveView extends ChatRoomBaseView implements AVChatStateObserver, ResizeLayout.OnResizeListener {
    @Bind(R.id.interaction_btn)
    TextView mInteractionBtn;
    @Bind(R.id.iv_sound_speaker)
    ImageView mIvSoundSpeaker;
    @Bind(R.id.iv_mic_state)
    ImageView mIvMicState;
    @Bind(R.id.iv_send_gift)
    ImageView mIvSendGift;
    @Bind(R.id.tv_chat_gift_message)
    TextView mTvChatGiftMessage;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.rv_chat_room_msg)
    RecyclerView mRvChatRoomMsg;
    @Bind(R.id.tv_new_coming)
    ImageTextView mTvNewComing;
    @Bind(R.id.layout_chat_room_party)
    RelativeLayout mLayoutChatRoomParty;
    @Bind(R.id.v_chat_room_party_indicator)
    PagerIndicator mVChatRoomPartyIndicator;
    @Bind(R.id.vp_chat_room_party)
    ViewPager mVpChatRoomParty;
    @Bind(R.id.layout_action_bar)
    LinearLayout mLayoutActionBar;
    @Bind(R.id.v_official_coming_view)
    OfficialComingView mOfficialComingView;
    @Bind(R.id.v_vip_coming)
    VipUserComingView mVipUserComingView;
    @Bind(R.id.audio_mode_background)
    RelativeLayout mAudioModeBackground;
    @Bind(R.id.layout_action_bar_out)
    RelativeLayout mLayoutActionBarOut;
    @Bind(R.id.layout_gift_top)
    SendGiftLayout mLayoutGiftTop;
    @Bind(R.id.iv_red_image)
    ImageView mIvRedImage;
    @Bind(R.id.v_danmaku)
    DanmakuView mVDanmaku;
    @Bind(R.id.rl_red_backage)
    LinearLayout mRlRedBackage;
    @Bind(R.id.iv_chat_room_income)
    TextView mIvChatRoomInCome;
    @Bind(R.id.layout_chat_room_income)
    LinearLayout mLayoutChatRoomInCome;
    @Bind(R.id.iv_chat_room_introduce)
    ImageView mIvChatRoomIntroduce;
    @Bind(R.id.iv_send_text)
    ImageView mIvSendText;
    @Bind(R.id.layout_chat_msg_input)
    LinearLayout mLayoutChatMsgInput;
    @Bind(R.id.live_layout)
    RelativeLayout mLiveLayout;
    @Bind(R.id.editTextMessage)
    EditText mEditTextMessage;
    @Bind(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @Bind(R.id.messageActivityBottomLayout)
    ResizeLayout mMessageActivityBottomLayout;
    @Bind(R.id.v_seat_layout)
    SeatLayout mVSeatLayout;
    @Bind(R.id.message_list_view_layout)
    LinearLayout mMessageListViewLayout;
    @Bind(R.id.btn_open_danmaku)
    SwitchCompat mSwitchBtnDanmu;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.rb_3)
    RadioButton mRb3;
    @Bind(R.id.rg_danmu_prise)
    RadioGroup mRgDanmuPrise;
    @Bind(R.id.iv_send_orders)
    ImageView mIvSendOrders;
    @Bind(R.id.v_red_dot)
    View mVRedDot;

    /**
     * Created in enterRoom, not initView, so appendMessages and the message observer depend on
     * enterRoom having run first.
     */
    private ChatRoomMsgAdapter msgAdapter;
    /**
     * Set through setController; loading, title, back and exit paths all call into it from async
     * callbacks, so it must be set before enterRoom starts the room-opening chain.
     */
    private PresenterChatRoomLive1 controller;
    /**
     * Toggled by activate and deactivate. While false, incoming members and gifts still update
     * counts and the message list, but nothing is queued for animation.
     */
    private boolean inRoom;

    /**
     * One flag serves both the VIP view and the official-user view, because showNextVipComing
     * plays only one of them at a time from the shared vipQueue.
     */
    private boolean isVipComing = false;// 是否正在播放vip进入动画
    private boolean isNewComing = false;// 是否正在播放文字滚动动画

    /**
     * Records the user's own mic choice from the mic button. setMuteState reads it so that a
     * room-wide unmute does not reopen a mic the user closed themselves.
     */
    private boolean isMicMuted = false;//是否禁麦
    /**
     * Drives the speaker button toggle. setupRtc first seeds it from the engine's state.
     */
    private boolean isSpeakerOn = false;//是否开启外放

    private KeyboardHelper chatInputHelper;//软键盘控制器
    /**
     * Receives only red-envelope and score-gift messages from the message observer. The gift
     * button filters it down to the current user's sends before opening the gift panel.
     */
    private ArrayList<ChatRoomMessage> myMessages = new ArrayList<>();
    /**申请麦位弹窗**/
    private ApplyMicListPopWindow applyMicPopWindow;

    // 申请上麦序列
    private List<ChatRoomApplyInfo> applyList = new ArrayList<>();
    /**
     * applySeatMap holds, by account, the requests this owner has started to connect, and it
     * carries their ApplyStatus. The list above holds incoming queue requests as the popup shows
     * them. An account can be in both until removeApplyEntry drops it from each.
     */
    private Map<String, ChatRoomApplyInfo> applySeatMap = new HashMap<>();

    /**
     * Kept so showNetworkDialog can skip building a second dialog while one is still showing, and
     * so hideNetworkDialog can dismiss it.
     */
    private AppCompatDialog networkDialog;

    /**
     * Filled from the room-state response in loadRoomState.
     */
    private String roomUrl;// 房间URL

    public ChatRoomLiveView(BaseActivity attachActivity) {
        super(attachActivity);
        setAttachActivity(attachActivity);
        initView();
    }

    protected void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, or the bound fields
        // would find no views.
        inflate(getContext(), R.layout.activity_live_player, this);
        ButterKnife.bind(this);

        // Points the inherited base-class fields at the bound views, so the shared gift,
        // red-envelope, danmaku and party logic drives this layout.
        this.giftLayout = mLayoutGiftTop;
        this.giftMessageView = mTvChatGiftMessage;
        this.moneyView = mTvMoney;
        this.redImageView = mIvRedImage;
        this.redBackageLayout = mRlRedBackage;
        this.danmakuView = mVDanmaku;
        this.partyIndicator = mVChatRoomPartyIndicator;
        this.partyLayout = mLayoutChatRoomParty;
        this.partyPager = mVpChatRoomParty;

        // Raising both entry banners keeps them drawn above siblings added later in the layout,
        // such as the message list and seats.
        mOfficialComingView.bringToFront(); //官方文字提醒进入
        mVipUserComingView.bringToFront(); //VIP用户进入提醒
        // The order button appears only when roomType is exactly "1". Any other value, null
        // included, hides it, since TextUtils.equals is null-safe.
        if (TextUtils.equals(UserSession.getUserInfo().roomType, "1")) {
            mIvSendOrders.setVisibility(VISIBLE);
        } else {
            mIvSendOrders.setVisibility(GONE);
        }
        // Each end callback clears the flag and pulls the next member, so queued VIP entries play
        // one after another until the queue is empty.
        mVipUserComingView.setOnVipUserAnimListener(new VipUserComingView.OnVipUserAnimListener() {
            @Override
            public void onAnimStart() {
                isVipComing = true;
            }

            @Override
            public void onAnimEnd() {
                isVipComing = false;
                mVipUserComingView.cancelAnimations();
                showNextVipComing();
            }
        });
        mOfficialComingView.setOnOfficialAnimListener(new OfficialComingView.OnOfficialAnimListener() {
            @Override
            public void onAnimStart() {
                isVipComing = true;
            }

            @Override
            public void onAnimEnd() {
                isVipComing = false;
                mOfficialComingView.cancelAnimations();
                showNextVipComing();
            }
        });
    }


    /**
     * 进入聊天室前的基本数据及UI初始化
     *
     * @param roomId
     */
    public void enterRoom(final String roomId) {
        // The order of the steps matters. Identity fields are loaded before setupViews, which
        // copies ownNick, ownAvatar and ownAccount into the master seat. loadRoomState only starts
        // the async chain, so the adapter set up afterwards exists before any message callback can
        // append.
        EventBus.getDefault().register(this);

        this.roomId = roomId;
        ownAvatar = UserSession.getHeadImg();
        ownNick = UserSession.getNickName();
        ownAccount = UserSession.getAccount();
        roomType = UserSession.getUserInfo().roomType;
        // Paired with registerObservers(false) in destroy. Registering twice without destroy would
        // attach the same observers again.
        registerObservers(true);
        prepareRoom();

        setupViews();

        loadRoomState();

        LinearLayoutManager manager = new LinearLayoutManager(getAttachActivity());
        mRvChatRoomMsg.setLayoutManager(manager);
        // Adds a 3dp gap under every message row, converted to pixels for the current screen
        // density.
        mRvChatRoomMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dpToPx(getAttachActivity(), 3);
            }
        });
        // The adapter is built over the inherited messages list. appendMessages reads that list's
        // size to find where new rows start.
        msgAdapter = new ChatRoomMsgAdapter(getAttachActivity(), messages);
        msgAdapter.setRoomId(roomId);
        // A tap on an account name in any message opens that user's profile.
        msgAdapter.setAccountClickListener(new ChatRoomMsgAdapter.OnAccountClickListener() {
            @Override
            public void onAccountClick(String account) {
                ChatRoomLiveView.this.showUserProfile(account);
            }
        });
        mRvChatRoomMsg.setAdapter(msgAdapter);
    }

    public void setController(PresenterChatRoomLive1 controller) {
        this.controller = controller;
    }

    /**
     * 进入聊天室之前的视图初始化
     */
    public void setupViews() {
        // The income panel shows only when costList is "2". It is hidden for every other value.
        if (TextUtils.equals(UserSession.getUserInfo().costList, "2")) {
            mLayoutChatRoomInCome.setVisibility(VISIBLE);
        } else {
            mLayoutChatRoomInCome.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(UserSession.getUserInfo().roomExt)) {
            mIvChatRoomIntroduce.setVisibility(VISIBLE);
        } else {
            mIvChatRoomIntroduce.setVisibility(GONE);
        }

        //设置房主信息
        ChatRoomApplyInfo master = new ChatRoomApplyInfo();
        // Puts the local user into the master seat with seatState 0, before any seat data arrives
        // from the server.
        master.setNick(ownNick);
        master.setHeadImg(ownAvatar);
        master.setAccount(ownAccount);
        master.setSeatState(0);
        mVSeatLayout.setRoomInfo(getAttachActivity(), roomId, 1);
        mVSeatLayout.setMasterMember(master);
        mVSeatLayout.setSeatAccount(8, roomType);
        mVSeatLayout.onMasterStatusChanged(roomType);

        // This view is the helper's listener, so keyboard show and hide events arrive at
        // onKeyboardVisibilityChanged.
        chatInputHelper = new KeyboardHelper(getAttachActivity(), mMessageActivityBottomLayout);
        chatInputHelper.setListener(this);
        chatInputHelper.start();

        mLayoutGiftTop.setGiftListData(getAttachActivity());
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // While the gift panel is visible, the action bar is removed and the message list
                // becomes INVISIBLE. INVISIBLE keeps its space, so the layout does not jump when
                // the panel closes.
                if (visibility == VISIBLE) {
                    mLayoutActionBar.setVisibility(GONE);
                    mRvChatRoomMsg.setVisibility(INVISIBLE);
                } else {
                    mLayoutActionBar.setVisibility(VISIBLE);
                    mRvChatRoomMsg.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo, String account, String count) {
                ChatRoomLiveView.this.sendGiftMessage(account, count, giftInfo);
            }
        });

        // 设置点击位置事件
        mVSeatLayout.setSeatOnClickListener(new SeatLayout.SeatListener() {
            @Override
            public void onSetMicEnabled(String avChatUid, boolean isEnable) {
                ChatRoomApi.getInstance().setMicMuted(roomId, avChatUid, isEnable);
            }

            @Override
            public void onGift(String uid, String giftId) {
                ChatRoomLiveView.this.onGiftEvent(uid, giftId);
            }

            @Override
            public void onFollow(String uid) {
                ChatRoomLiveView.this.showUserDetail(uid);
            }

            @Override
            public void onKickMic(final String account, final int state) {
                // If the account has no seatMap entry, the seat is cleared by its state alone.
                // Otherwise the occupant's mic is released with seatState 0. Both paths drop the
                // account from seatMap only on success, then report the account with "1" and
                // resync mic info.
                final ChatRoomApplyInfo info = seatMap.get(account);
                if (info == null) {
                    ChatRoomApi.getInstance().clearSeat(roomId, state, 0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            seatMap.remove(account);
                            ChatRoomApi.getInstance().updateSeatAccount(roomId, account, "1", null);
                            ChatRoomApi.getInstance().syncMicInfo(roomId, null);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {
                    info.setSeatState(0);
                    ChatRoomApi.getInstance().releaseMic(roomId, info, new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            seatMap.remove(account);
                            ChatRoomApi.getInstance().updateSeatAccount(roomId, account, "1", null);
                            ChatRoomApi.getInstance().syncMicInfo(roomId, info);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }

            @Override
            public void onCloseSeat(int state) {
                ChatRoomLiveView.this.showApplyMicPopWindow(state);
            }

            @Override
            public void onInviteToSeat(int action, final int position) {
                // Maps the popup action onto a seat state: action 2 sends 0, and any other action
                // sends 2.
                int state = action == 2 ? 0 : 2;
                ChatRoomApi.getInstance().setSeatState(roomId, position, state, new RequestCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer param) {
                        // On success, drops the first seatMap occupant with a non-empty account
                        // whose seat equals position. Without this, that user would still count as
                        // seated and block the seat in onClick.
                        Iterator iterator = seatMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, ChatRoomApplyInfo> entry = (Map.Entry<String, ChatRoomApplyInfo>) iterator.next();
                            int state = entry.getValue().getSeat();

                            if (!TextUtils.isEmpty(entry.getValue().getAccount()) && position == state) {
                                iterator.remove();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }

            @Override
            public void onShowDetails(String imAccount) {
                Navigator.toUserDetail(getAttachActivity(), imAccount);
            }
        });
        mEditTextMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed. Other editor actions return false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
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
                // The button reads "close" when the box is empty, which matches sendMessage
                // closing the panel on empty text instead of sending.
                if (TextUtils.isEmpty(s)) {
                    mTvSendMsg.setText(R.string.close);
                } else {
                    mTvSendMsg.setText(R.string.send);
                }
            }
        });
        mSwitchBtnDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Danmaku mode lifts the message list to 105dp, making room for the price picker.
                // Normal mode uses 60dp. onKeyboardVisibilityChanged restores 60dp when the panel
                // closes.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                if (isChecked) {
                    layoutParams.bottomMargin = DensityUtil.dpToPx(getAttachActivity(), 105);
                    mEditTextMessage.setHint("已开启弹幕模式");
                } else {
                    layoutParams.bottomMargin = DensityUtil.dpToPx(getAttachActivity(), 60);
                    mEditTextMessage.setHint("说点什么吧~");
                }
                mMessageListViewLayout.setLayoutParams(layoutParams);
                mRgDanmuPrise.setVisibility(isChecked ? VISIBLE : GONE);
            }
        });
        mRgDanmuPrise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Prices are in diamonds. sendMessage compares the chosen price with the user's
                // diamond balance before sending.
                if (checkedId == R.id.rb_1) {
                    danmuPrice = 10; //10钻石
                } else if (checkedId == R.id.rb_2) {
                    danmuPrice = 50; //50钻石
                } else if (checkedId == R.id.rb_3) {
                    danmuPrice = 100; //100钻石
                }
            }
        });
    }

    /**
     * One handler covers all the listed view ids. The switch dispatches by id, and an id that
     * matches no case falls to default and does nothing.
     */
    @OnClick({2131755268, 2131755427, 2131755429, 2131755430, 2131755269, 2131755279, 2131755431, 2131755282,
            2131755283})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mic_state:
                // The mic toggles from the engine's actual muted state, not from isMicMuted. The
                // flag is then updated to match, for setMuteState.
                if (AVChatManager.getInstance().isLocalAudioMuted()) {//开麦判断-设置开麦
                    AVChatManager.getInstance().muteLocalAudio(false);
                    mIvMicState.setImageResource(R.mipmap.icon_chat_room_mic_open);
                    ToastUtils.showToast("开麦成功");
                    isMicMuted = false;
                } else {//禁麦判断-设置禁麦
                    AVChatManager.getInstance().muteLocalAudio(true);
                    mIvMicState.setImageResource(R.mipmap.icon_chat_room_mic_close);
                    ToastUtils.showToast("禁麦成功");
                    isMicMuted = true;
                }
                break;

            case R.id.iv_sound_speaker:
                // The speaker, unlike the mic, toggles from the isSpeakerOn flag, so the flag and
                // the engine must stay in step.
                if (!isSpeakerOn) { //开喇叭判断-设置起用扬声器
                    AVChatManager.getInstance().setSpeaker(true);
                    ToastUtils.showToast("外放成功");
                    mIvSoundSpeaker.setImageResource(R.mipmap.icon_chat_room_speaker_out);
                    isSpeakerOn = true;
                } else {//关喇叭判断-设置关闭扬声器
                    AVChatManager.getInstance().setSpeaker(false);
                    ToastUtils.showToast("关闭成功");
                    mIvSoundSpeaker.setImageResource(R.mipmap.icon_chat_room_speaker_in);
                    isSpeakerOn = false;
                }
                break;
            case R.id.iv_send_text:
                // Shows the input row and forces focus so the soft keyboard has a target to attach
                // to.
                mLayoutChatMsgInput.setVisibility(VISIBLE);
                mEditTextMessage.setFocusableInTouchMode(true);
                mEditTextMessage.requestFocus();
                DensityUtil.showKeyboard(getAttachActivity(), mEditTextMessage);
                break;

            case R.id.iv_send_gift:
                // The gift panel receives only the messages that the current user sent, filtered
                // from the gift history.
                Navigator.openGiftPanel(getAttachActivity(), filterMyMessages(myMessages));
                break;

            case R.id.tv_send_msg:
                sendMessage();
                break;

            case R.id.iv_chat_room_income:
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_ContributionList_Click");
                Navigator.toContributionList(getAttachActivity(), roomId);
                break;

            case R.id.iv_chat_room_introduce:
                // Checked again at click time because the icon's visibility was decided once, in
                // setupViews.
                if (!TextUtils.isEmpty(UserSession.getUserInfo().roomExt)) {
                    Navigator.openWebView(getAttachActivity(), UserSession.getUserInfo().roomExt, "玩法介绍");
                }
                break;

            case R.id.interaction_btn:
                //打开上麦申请列表
                showApplyMicPopWindow(0);
                break;
            case R.id.iv_send_orders: //发起订单
                EventTracker.trackEvent(getAttachActivity(), "ChatRoom_SendOrder_Click");
                Navigator.openSendOrder(getAttachActivity(), roomId);
                break;
            // Tapping the message list area closes the input panel and the keyboard.
            case R.id.message_list_view_layout:
                hideInputPanel();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the messages whose sender id equals the session's userId, in their original order. An
     * empty input returns an empty list.
     */
    public ArrayList<ChatRoomMessage> filterMyMessages(ArrayList<ChatRoomMessage> messages) {
        ArrayList<ChatRoomMessage> resultList = new ArrayList<>();
        for (ChatRoomMessage msg : messages) {
            // The cast holds only because myMessages receives nothing but ChatRoomAttachment2
            // messages from the message observer.
            if (TextUtils.equals(((ChatRoomAttachment2) msg.getAttachment()).getSenderId(), UserSession.getUserInfo().userId)) {
                resultList.add(msg);
            }
        }
        return resultList;

    }

    /**
     * 直接隐藏软键盘和输入框
     */
    private void hideInputPanel() {
        // Passing false takes the closing branch of onKeyboardVisibilityChanged, which hides the
        // input row and restores the action bar.
        onKeyboardVisibilityChanged(false);
        DensityUtil.hideKeyboard(getAttachActivity());//隐藏软键盘
    }

    /**
     * 点击关闭按钮
     */
    public void onCloseClicked() {
        // In audio mode, closing asks for confirmation and then runs closeRoom, which reports
        // stats and leaves. Outside audio mode, it goes straight to exitRoom.
        DensityUtil.hideKeyboard(getAttachActivity());
        if (isAudioMode) {
            showConfirmClose();
        } else {
            exitRoom();
        }
    }

    /**
     * 点击返回按钮
     */
    public void onMinimizeClicked() {
        Logger.d("onBackPressed", new Object[0]);
        EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Minimize");
        DensityUtil.hideKeyboard(getAttachActivity(), mEditTextMessage);
        // The keyboard helper is stopped here. destroy later releases it.
        chatInputHelper.stop();
        if (isAudioMode) {
            controller.onBackPressed();
        } else {
            exitRoom();
        }
    }

    /**
     * 激活
     */
    public void activate() {
        // Marks the view as in the room, so entry and gift animations start queuing.
        showLoading();
        inRoom = true;
    }

    /**
     * 停止
     */
    public void deactivate() {
        DensityUtil.hideKeyboard(getAttachActivity());
        inRoom = false;
        // The queues are emptied first, so each showNext call below finds nothing and resets its
        // own busy flag. The new-entry banner is also hidden.
        normalQueue.clear();
        vipQueue.clear();
        messageQueue.clear();
        showNextNewComing();
        showNextVipComing();
        showNextGiftAnim();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Clears every collection and unregisters the observers and the EventBus subscription that
        // enterRoom set up.
        messages.clear();
        myMessages.clear();
        normalQueue.clear();
        vipQueue.clear();
        applySeatMap.clear();
        this.seatMap.clear();
        messageQueue.clear();
        registerObservers(false);
        mVSeatLayout.resetAudienceSeats();

        chatInputHelper.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载房间基本信息
     */
    private void loadRoomState() {
        // Reports the room state as "1" with the room type. On success, it stores the channel id,
        // name and URL, then opens the audio channel. Results are delivered on the main thread.
        showLoadingState();
        ChatRoomHttpApi.updateRoomState(roomId, "1", roomType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<RespChatRoomState>() {
            @Override
            public void onSuccess(RespChatRoomState respChatRoomState) {
                ChatRoomLiveView.this.channelId = respChatRoomState.channelId;
                ChatRoomLiveView.this.roomName = respChatRoomState.roomName;
                ChatRoomLiveView.this.roomUrl = respChatRoomState.roomUrl;
                controller.setTitle(respChatRoomState.roomName);
                openAvChatRoom();
            }

            @Override
            public void onFailed(int code, String errMsg, Object data) {
                // A failure here ends the opening chain: the loading state is dropped and the
                // server's message is shown.
                hideLoading();
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
            }
        });
    }

    private void hideLoading() {
        controller.onReportClick();
    }

    private void showLoadingState() {
        controller.onShareClick();
    }

    private void openAvChatRoom() {
        // Tries to create the audio channel named by channelId. The chat-room join follows on
        // success, and also when the failure code is 417. Any other failure, or an exception,
        // stops with a toast.
        AVChatManager.getInstance().createRoom(this.channelId, null, new AVChatCallback<AVChatChannelInfo>() {
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                ChatRoomLiveView.this.joinChatRoomNim();
            }

            public void onFailed(int code) {
                if (code == 417) {
                    ChatRoomLiveView.this.joinChatRoomNim();
                } else {
                    ChatRoomLiveView.this.hideLoading();
                    ToastUtils.showToast(R.string.open_chat_room_failed);
                }

            }

            public void onException(Throwable exception) {
                ChatRoomLiveView.this.hideLoading();
                ToastUtils.showToast(R.string.open_chat_room_failed);
            }
        });
    }

    public void joinChatRoomNim() {
        // The entry data carries the room id plus whatever extension the base class attaches.
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(this.roomId);
        this.setEnterRoomExtension(enterChatRoomData);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(enterChatRoomData).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            public void onSuccess(EnterChatRoomResultData result) {
                ChatRoomInfo roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The local member returned by entry is tagged CREATOR and cached in
                // ChatRoomManager before any member lookups run.
                member.setRoomId(roomInfo.getRoomId());
                member.setMemberType(MemberType.CREATOR);
                ChatRoomManager.getInstance().saveMember(member);
                // With one user online or fewer, there is nothing to fetch, so RTC starts at once.
                // Otherwise members are fetched first. For example, 5 online leads to
                // fetchRoomMembers(5) and then loadMemberCache(5) before setupRtc.
                if (roomInfo.getOnlineUserCount() <= 1) {
                    ChatRoomLiveView.this.setupRtc(roomInfo.getOnlineUserCount());
                } else {
                    ChatRoomLiveView.this.fetchRoomMembers(roomInfo.getOnlineUserCount());
                }

            }

            public void onFailed(int code) {
                ChatRoomLiveView.this.hideLoading();
                // Error 13003 gets its own toast text. Every failure then sends the screen back
                // through the controller.
                if (code == 13003) {
                    ToastUtils.showToast("你已被拉入黑名单，不能再进入");
                } else {
                    ToastUtils.showToast(R.string.open_chat_room_failed);
                }

                ChatRoomLiveView.this.controller.onBackPressed();
            }

            public void onException(Throwable exception) {
                ChatRoomLiveView.this.hideLoading();
                ToastUtils.showToast(R.string.open_chat_room_failed);
                ChatRoomLiveView.this.controller.onBackPressed();
            }
        });
    }

    /**
     * 赠送礼物的面板,是否要显示隐藏键盘和输入框
     *
     * @param giftState
     */
    public void setGiftStateView(int giftState) {
        // Whatever giftState is, the keyboard and the input row are hidden.
        DensityUtil.hideKeyboard(getAttachActivity(), mEditTextMessage);
        onKeyboardVisibilityChanged(false);
    }

    private void fetchRoomMembers(final int onlineCount) {
        // Asks for up to 30 online regular members, starting from time 0. Every returned member
        // except the local account is added to the online cache.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(this.roomId, MemberQueryType.ONLINE_NORMAL, 0L, 30).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                if (!CollectionUtils.isEmpty(result)) {
                    Iterator iterator = result.iterator();

                    while (iterator.hasNext()) {
                        ChatRoomMember member = (ChatRoomMember) iterator.next();
                        if (member != null && !TextUtils.equals(member.getAccount(), ownAccount)) {
                            ChatRoomManager.getInstance().addOnlineMember(member);
                        }
                    }
                }

                // Runs whatever the result code, so an empty or failed fetch still leads to the
                // cache load and then RTC.
                ChatRoomLiveView.this.loadMemberCache(onlineCount);
            }
        });
    }

    private void loadMemberCache(final int onlineCount) {
        ChatRoomManager.getInstance().loadMembers(this.roomId, new MemberLoadCallback<List<ChatRoomMember>>() {
            public void onLoaded(boolean isSuccess, List<ChatRoomMember> result) {
                // RTC setup runs whether or not the cache load succeeded.
                ChatRoomLiveView.this.setupRtc(onlineCount);
            }
        });
    }

    private void setupRtc(final int onlineCount) {
        // Loading is dropped before the RTC join, so join failures show only the long toast.
        this.hideLoading();
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setChannelProfile(0);
        AVChatParameters parameters = new AVChatParameters();
        // The parameters enable high-quality audio and speaker reporting, and switch off the
        // proximity sensor, noise suppression, echo cancellation, gain control and DTX. They must
        // be applied before joinRtc.
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_disable");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_disable");
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, false);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, false);
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        AVChatManager.getInstance().setParameters(parameters);
        ChatRoomApi.getInstance().joinRtc(this.channelId, new ChatRoomApi.ChatRoomRtcCallback() {
            public void onJoinSuccess() {
                // Reads the engine's speaker state before forcing the speaker on just below. The
                // speaker button later toggles from this flag.
                isSpeakerOn = !AVChatManager.getInstance().speakerEnabled();
                AVChatManager.getInstance().setSpeaker(true);
                AVChatManager.getInstance().muteLocalAudio(false);
                enterAudioMode(onlineCount);
                // Start time of the session. closeRoom subtracts it to get the duration it
                // reports.
                startTime = System.currentTimeMillis();

                setRoomStarted(true);
                resetRoomTimer();
            }

            public void onJoinFail() {
                ToastUtils.showLongToast(R.string.open_chat_room_failed);
            }
        });
    }

    /**
     * 设置收入数
     *
     * @param income
     */
    @Override
    protected void setChatRoomIncome(int income) {
        super.setChatRoomIncome(income);
        // Shows the income as a plain decimal integer.
        mIvChatRoomInCome.setText(String.format(Locale.CHINA, "%s", income));
    }

    /**
     * Refuses any seat already held. For example, if seatMap maps account A to seat 3 and info
     * asks for seat 3, the toast shows and nothing is sent. Otherwise the applicant's tracked
     * status decides: NONE sends a mic request, LEAVING is set back to CONNECTING without a
     * request, and CONNECTING or CONNECTED do nothing.
     */
    public void onClick(final ChatRoomApplyInfo info) {
        Iterator<Map.Entry<String, ChatRoomApplyInfo>> iterator = this.seatMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChatRoomApplyInfo> entry = iterator.next();
            int state = entry.getValue().getSeat();

            //该麦位已有人
            if (!TextUtils.isEmpty(entry.getValue().getAccount()) && state == info.getSeat()) {
                ToastUtils.showToast("该座位已经有人, 请为Ta指定新的位置");
                return;
            }
        }

        ApplyStatus status;
        ChatRoomApplyInfo applyInfo;
        applyInfo = applySeatMap.get(info.getAccount());
        status = applyInfo == null ? ApplyStatus.NONE : applyInfo.getStatus();//如果是空,就取NONE, 否则取真实的状态
        if (status == ApplyStatus.NONE) {
            startApplyConnect(info);
        } else if (status == ApplyStatus.CONNECTING) {

        } else if (status == ApplyStatus.CONNECTED) {

        } else if (status == ApplyStatus.LEAVING) {
            applyInfo.setStatus(ApplyStatus.CONNECTING);
        }

    }

    private void startApplyConnect(final ChatRoomApplyInfo user) {
        if (user != null) {
            // The applicant is marked CONNECTING and stored before the request goes out.
            // connectMic later finds the applicant in applySeatMap when the success notification
            // arrives.
            user.setStatus(ApplyStatus.CONNECTING);
            applySeatMap.put(user.getAccount(), user);
            ChatRoomApi.getInstance().requestMic(roomId, user);
        }
    }

    private void updateSeatInfo(ChatRoomApplyInfo info) {
        this.mVSeatLayout.setAudienceMember(info);
    }

    private void removeApplyEntry(String account) {
        // Removes the account from both request collections and redraws the popup if it is open.
        // An unknown account removes nothing.
        ChatRoomApplyInfo info = this.applySeatMap.get(account);
        this.applySeatMap.remove(account);
        this.applyList.remove(info);
        if (this.applyMicPopWindow != null && this.applyMicPopWindow.isShowing()) {
            this.applyMicPopWindow.refresh();
        }
    }

    @Override
    public boolean onKeyboardVisibilityChanged(boolean clearFocus) {
        boolean isShowing = false;

        if (!mLayoutGiftTop.isPanelShowing()) {
            if (clearFocus) {
                mLayoutActionBar.setVisibility(View.GONE);
                mVSeatLayout.setSeatsVisible(true);
                mLayoutChatMsgInput.setVisibility(View.VISIBLE);

                mRgDanmuPrise.setVisibility(View.GONE);
                // Unchecking fires the switch listener, which resets the margin, the hint and the
                // price picker. Opening the input always starts in normal chat mode.
                mSwitchBtnDanmu.setChecked(false);
                // A price of 0 means none has been picked yet, so it defaults to the 10-diamond
                // tier.
                if (danmuPrice == 0) {
                    danmuPrice = 10;
                }

            } else {
                // Already closed: return false so the caller knows nothing was dismissed.
                if (mLayoutChatMsgInput.getVisibility() == View.GONE) {
                    return false;
                }

                mLayoutActionBar.setVisibility(View.VISIBLE);
                mVSeatLayout.setSeatsVisible(false);
                mLayoutChatMsgInput.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                // Only the danmaku margin of 105dp is lowered back to 60dp. Any other margin is
                // left as it is.
                if (layoutParams.bottomMargin == DensityUtil.dpToPx(getAttachActivity(), 105)) {
                    layoutParams.bottomMargin = DensityUtil.dpToPx(getAttachActivity(), 60);
                    mMessageListViewLayout.setLayoutParams(layoutParams);
                }
                isShowing = true;
            }
        } else {
            isShowing = mLayoutGiftTop.showCustomInput(clearFocus);
        }
        return isShowing;

    }

    private void sendMessage() {
        // Empty text closes the panel. More than 50 characters is rejected, so 51 fails while 50
        // passes. Danmaku mode charges danmuPrice diamonds; otherwise a plain text message is
        // sent.
        String text = mEditTextMessage.getText().toString();
        if (TextUtils.isEmpty(text)) {
            hideInputPanel();
            return;
        }

        if (text.length() > 50) {
            ToastUtils.showToast("文字太多了");
            return;
        }

        if (mSwitchBtnDanmu.isChecked()) {
            // When the price exceeds the balance, the recharge dialog opens and the typed text is
            // kept, so it can be sent after topping up.
            if (danmuPrice > UserSession.getUserInfo().diamond) {
                showRechargeDialog();
            } else {
                sendDanmaku(text, danmuPrice);
                mEditTextMessage.setText("");
            }
        } else {
            mEditTextMessage.setText("");
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
            sendChatMessage(message, false);
        }
    }

    @Override
    protected void appendMessages(List<ChatRoomMessage> messages) {
        // The start index is read before the adapter adds rows. With 10 messages and 2 new, the
        // insert is announced at 10 with count 2, and the list scrolls to the last row.
        int messageStartIndex = this.messages.size();
        this.msgAdapter.addMessages(messages);
        this.msgAdapter.notifyMessagesInserted(messageStartIndex, messages.size());
        int position = msgAdapter.getItemCount() - 1;
        mRvChatRoomMsg.scrollToPosition(position);
    }

    private void showApplyMicPopWindow(int action) {
        // Clears the new-request dot and builds a fresh popup over the live applyList. A selection
        // from it goes through onClick(info), with the same seat checks as everywhere else.
        mVRedDot.setVisibility(View.GONE);
        applyMicPopWindow = new ApplyMicListPopWindow(getAttachActivity(), applyList);
        applyMicPopWindow.setMicIndex(action);
        applyMicPopWindow.getBackground().setAlpha(0);
        applyMicPopWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        applyMicPopWindow.setListener(new ApplyMicListPopWindow.OnMicApplyListener() {
            @Override
            public void onApplySelected(ChatRoomApplyInfo info) {
                ChatRoomLiveView.this.onClick(info);
            }
        });
    }

    private void enterAudioMode(int onlineCount) {
        // Enters audio mode and marks the controller loaded. Rooms with more than one user load
        // the seat queue; a lone user reads the seat state straight into the seat layout.
        this.isAudioMode = true;
        controller.isLoaded = true;
        this.mAudioModeBackground.setVisibility(VISIBLE);
        if (onlineCount > 1) {
            fetchSeatQueue(false);
        } else {
            ChatRoomApi.getInstance().fetchSeatState(roomId, mVSeatLayout);
        }

    }

    /**
     * 处理麦位序列
     *
     * @param success 是否获取成功
     * @param entries 麦位序列
     */
    @Override
    protected void handleSeatSequence(boolean success, List<Entry<String, String>> entries) {
        // Goes to the plain seat state when the fetch succeeded but there are no entries, or one
        // cached member or fewer. A failed fetch with no entries shows a toast. Otherwise each
        // entry's value is parsed as seat JSON, even when success is false.
        super.handleSeatSequence(success, entries);
        List<ChatRoomMember> members = ChatRoomManager.getInstance().getMembers(roomId);
        if (success && (CollectionUtils.isEmpty(entries) || members.size() <= 1)) {
            ChatRoomApi.getInstance().fetchSeatState(roomId, mVSeatLayout);
        } else if (CollectionUtils.isEmpty(entries)) {
            ToastUtils.showToast("连麦序列获取失败");
            return;
        } else {
            for (Entry<String, String> entry : entries) {
                String value = entry.value;
                setSeatData(value);
            }
        }

    }

    /**
     * Parses a seat JSON whose "info" object holds seat, seatState, userId, headImg and nickName.
     * If parsing fails, seat 0 and state 0 with an empty account are used. Only state 1 counts as
     * occupied.
     */
    private void setSeatData(String value) {
        JSONObject object;

        String account = "";
        String head = null;
        String nick = null;
        int seat = 0;
        object = null;
        int state = 0;
        try {
            object = JSONObject.parseObject(value);
            if (object != null) {
                JSONObject info = (JSONObject) object.get("info");
                seat = info.getIntValue("seat");
                state = info.getIntValue("seatState");
                account = info.getString("userId");
                head = info.getString("headImg");
                nick = info.getString("nickName");
            } else {
                state = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final ChatRoomApplyInfo tagInfo = new ChatRoomApplyInfo();
        tagInfo.setSeatState(state);
        tagInfo.setSeat(seat);
        if (state == 1) {
            tagInfo.setAccount(account);
            tagInfo.setHeadImg(head);
            tagInfo.setNick(nick);

            if (!TextUtils.isEmpty(account)) {
                // Only occupied seats with a non-empty account are recorded in seatMap, keyed by
                // account.
                this.seatMap.put(account, tagInfo);
            }
            //麦上用户已不在聊天室时释放麦位
            if (!TextUtils.isEmpty(account) && ChatRoomManager.getInstance().getMember(roomId, account) == null) {
                // The occupant is cached nowhere in the room, so the seat is released. The seat
                // layout is drawn as occupied first, by the update below, and is cleared once the
                // release succeeds.
                tagInfo.setSeatState(0);
                ChatRoomApi.getInstance().releaseMic(roomId, tagInfo, new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        // On success, the seatMap entry is dropped and the seat is redrawn empty.
                        // On failure, the entry stays, and only a toast with the seat number
                        // appears.
                        ChatRoomApi.getInstance().syncMicInfo(roomId, tagInfo);
                        seatMap.remove(tagInfo.getAccount());
                        tagInfo.setAccount("");
                        tagInfo.setHeadImg("");
                        tagInfo.setNick("");
                        updateSeatInfo(tagInfo);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast(tagInfo.getSeat() + "麦离开了聊天室");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast(tagInfo.getSeat() + "麦离开了聊天室");
                    }
                });
            }
        }
        // Runs for every parse, so free and closed seats are redrawn as well as occupied ones.
        updateSeatInfo(tagInfo);

    }

    @Override
    protected void registerObservers(boolean register) {
        // Every observer is added or removed together with the flag, which keeps enterRoom and
        // destroy symmetric.
        super.registerObservers(register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(this.messageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(this.onlineStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(this.kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(this.customNotificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.authStatusObserver, register);
    }


    /**
     * NIM SDK 需要的观察者
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        // Notifications drive membership and seats. Session, base, notice and tip attachments are
        // skipped. ChatRoomAttachment2 splits into red envelopes and score gifts, and
        // ChatRoomAttachment2 messages of any other type are dropped. Everything else is appended
        // and passed to onNewMessage.
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages != null && !messages.isEmpty()) {
                Iterator iterator = messages.iterator();

                while (iterator.hasNext()) {
                    ChatRoomMessage message = (ChatRoomMessage) iterator.next();
                    if (message != null && message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                        if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                            ChatRoomLiveView.this.onMemberEnter(message);
                        } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                            ChatRoomLiveView.this.removeMember(attachment.getOperator());
                        } else if (attachment.getType() == NotificationType.ChatRoomQueueChange) {
                            // A queue change carries seat JSON in its content. It is applied only
                            // when both the key and the content are non-empty.
                            ChatRoomQueueChangeAttachment data = (ChatRoomQueueChangeAttachment) attachment;
                            String key = data.getKey();
                            String value = data.getContent();
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                ChatRoomLiveView.this.setSeatData(value);
                            }
                        }
                    } else if (message != null && message.getAttachment() instanceof SessionAttachment) {
                        continue;
                    } else {
                        if (message != null && message.getAttachment() instanceof ChatRoomAttachment || message != null && message.getAttachment() instanceof ChatRoomNoticeAttachment || message != null && message.getAttachment() instanceof ChatRoomTipAttachment) {
                            continue;
                        }

                        if (message != null && message.getAttachment() instanceof ChatRoomAttachment2) {
                            //根据type区分红包和积分礼物
                            ChatRoomAttachment2 attachment = (ChatRoomAttachment2) message.getAttachment();
                            String fromId = attachment.getSenderId();
                            attachment.getSessionId();
                            ChatRoomAttachmentType type = attachment.getType();
                            // The label is the configured gift's name if the gift id is known.
                            // Otherwise it is amount plus diamonds for diamond envelopes, or a
                            // yuan amount formatted by MoneyUtils.
                            if (type.getValue() == ChatRoomAttachmentType.RED_ENVELOPE.getValue()) {
                                //红包
                                RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = SendGiftLayout.getGiftById(attachment.getGiftId());
                                message.setContent(giftInfo != null ? giftInfo.name : attachment.isDiamond() ? attachment.getAmount() + "钻石" : "¥" + MoneyUtils.formatMoney(attachment.getAmount()));

                                // Triggers the base gift event under the fixed key
                                // "chat_room_num1", passing the envelope amount.
                                ChatRoomLiveView.this.onGiftEvent("chat_room_num1", attachment.getAmount());
                                myMessages.add(message);

                                // When the sender is the local account, the attachment's income is
                                // added to the stored diamond or cash total. For example, 30
                                // stored plus 5 gives 35.
                                if (TextUtils.equals(fromId, UserSession.getAccount())) {
                                    if (attachment.isDiamond()) {
                                        // 钻石收入
                                        int income = UserSession.getUserInfo().diamondIncome;

                                        UserSession.setDiamondIncome(attachment.getIncome() + income);
                                    } else {
                                        // 现金收入
                                        int income = UserSession.getUserInfo().income;
                                        UserSession.setIncome(attachment.getIncome() + income);
                                    }
                                }
                                List<ChatRoomMessage> msgs = new ArrayList<>(1);
                                msgs.add(message);
                                ChatRoomLiveView.this.appendMessages(msgs);
                                ChatRoomLiveView.this.messageCount++;
                                // Gifts join the animation queue only while in the room. Playback
                                // starts right away when no gift animation is running.
                                if (inRoom) {
                                    ChatRoomLiveView.this.messageQueue.offer(message);
                                    if (!ChatRoomLiveView.this.isAnimating) {
                                        ChatRoomLiveView.this.showNextGiftAnim();
                                    }
                                }
                            } else if (type.getValue() == ChatRoomAttachmentType.SCORE_GIFT.getValue()) {
                                //积分礼物
                                RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = SendGiftLayout.getGiftById(attachment.getGiftId());
                                // The score-gift label falls back to the score followed by the
                                // points-gift text when the gift id is unknown.
                                message.setContent(giftInfo != null ? giftInfo.name : attachment.getScore() + "积分礼物");
                                ChatRoomLiveView.this.messageCount++;
                                myMessages.add(message);
                                List<ChatRoomMessage> msgs = new ArrayList<>(1);
                                msgs.add(message);
                                ChatRoomLiveView.this.appendMessages(msgs);

                                if (inRoom) {
                                    ChatRoomLiveView.this.messageQueue.offer(message);
                                    if (!ChatRoomLiveView.this.isAnimating) {
                                        ChatRoomLiveView.this.showNextGiftAnim();
                                    }
                                }
                            }

                        } else {
                            // Any other message is shown in the list and handed to the base
                            // class's new-message handling.
                            List<ChatRoomMessage> msgs = new ArrayList<>(1);
                            msgs.add(message);

                            ChatRoomLiveView.this.appendMessages(msgs);
                            ChatRoomLiveView.this.onNewMessage(message);
                        }
                    }
                }
            }
        }
    };
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // The content is JSON with roomid and command fields. Notifications for other rooms,
        // including ones with no roomid, are ignored. Only the join-queue, connected and
        // disconnected commands act here. Any parse or handling exception is swallowed silently.
        public void onEvent(CustomNotification notification) {
            if (notification != null) {
                String content = notification.getContent();
                try {
                    JSONObject object = JSON.parseObject(content);
                    String roomId = object.getString("roomid");
                    if (!ChatRoomLiveView.this.roomId.equals(roomId)) {
                        return;
                    }

                    int command = object.getIntValue("command");
                    if (command == ChatRoomCommand.JOIN_QUEUE.getValue()) { //排序
                        ChatRoomLiveView.this.handleQueueCommand(notification, object);
                    } else if (command == ChatRoomCommand.EXIT_QUEUE.getValue()) { //离开排序
                        //退出聊天室
                    } else if (command == ChatRoomCommand.CONNECTING_MIC.getValue()) { //申请连麦
                        //申请麦位
                    } else if (command == ChatRoomCommand.DISCONNECT_MIC.getValue()) { //断开连麦
                        //退出麦
                    } else if (command == ChatRoomCommand.REJECT_CONNECTING.getValue()) {
                        //取消麦
                    } else if (command == ChatRoomCommand.MY_CONNECTED_SUCCESS.getValue()) {
                        //连麦成功
                        ChatRoomLiveView.this.connectMic(notification.getFromAccount());
                    } else if (command == ChatRoomCommand.MY_DISCONNECTED_SUCCESS.getValue()) {
                        // A disconnect passes its seatState on to the seat release.
                        int state = object.getIntValue("seatState");
                        ChatRoomLiveView.this.leaveSeat(notification.getFromAccount(), state, 1);
                    }
                } catch (Exception e) {
                }
            }

        }
    };
    Observer<ChatRoomStatusChangeData> onlineStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        public void onEvent(ChatRoomStatusChangeData data) {
            // Connecting and logging in show a loading text. Logged out and net broken show the
            // network dialog, and logged in hides it. Statuses that won't auto-login are matched
            // before NET_BROKEN and do nothing here.
            if (data.status == StatusCode.CONNECTING) {
                LoadingHelper.show("连接中...");
            } else if (data.status == StatusCode.UNLOGIN) {
                ChatRoomLiveView.this.onNetworkChanged(false);
            } else if (data.status == StatusCode.LOGINING) {
                LoadingHelper.show("登录中...");
            } else if (data.status == StatusCode.LOGINED) {
                ChatRoomLiveView.this.onNetworkChanged(true);
            } else if (data.status.wontAutoLogin()) {
                ;
            } else if (data.status == StatusCode.NET_BROKEN) {
                ChatRoomLiveView.this.onNetworkChanged(false);
            }

        }
    };
    Observer<StatusCode> authStatusObserver = new Observer<StatusCode>() {
        public void onEvent(StatusCode status) {
            // At account level, any status that won't auto-login closes the room, with stats
            // reporting and a full leave.
            if (status.wontAutoLogin()) {
                ChatRoomLiveView.this.closeRoom();
            }

        }
    };
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            // Being kicked out closes the room through the same path as a user-confirmed close.
            ChatRoomLiveView.this.closeRoom();
        }
    };

    public void exitRoom() {
        // Leaves the chat room and drops its cached members. Unlike leaveRoom, it neither reports
        // the room state nor leaves the RTC channel.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(this.roomId);
        ChatRoomManager.getInstance().clearRoom(this.roomId);
        this.controller.onExitRoom();
    }


    protected void handleQueueCommand(CustomNotification notification, JSONObject object) {
        // A repeat request from an account already listed only refreshes that request: its seat
        // comes from the new "info", and its status goes back to NONE, when a "style" key is
        // present. A first request is added as a new item.
        boolean alreadyApplied = false;
        Iterator iterator = this.applyList.iterator();

        while (iterator.hasNext()) {
            ChatRoomApplyInfo info = (ChatRoomApplyInfo) iterator.next();
            if (info.getAccount().equals(notification.getFromAccount())) {
                alreadyApplied = true;
                if (object.containsKey("style")) {
                    JSONObject infoObject = object.getJSONObject("info");
                    info.setSeat(infoObject.getIntValue("seat"));
                    info.setStatus(ApplyStatus.NONE);
                    if (this.applyMicPopWindow != null && this.applyMicPopWindow.isShowing()) {
                        this.applyMicPopWindow.refresh();
                    }
                }
                break;
            }
        }

        if (!alreadyApplied) {
            this.addApplyItem(notification.getFromAccount(), object);
        }

    }

    private void addApplyItem(String account, JSONObject object) {
        // Builds the list entry from the "info" fields and the "style" call type. A missing or
        // non-numeric seat makes parseInt throw; the calling observer swallows the exception, so
        // no item is added.
        JSONObject info = (JSONObject) object.get("info");
        String nickName = info.getString("nickName");
        String seat = info.getString("seat");
        String headImg = info.getString("headImg");
        String age = info.getString("age");
        String vip = info.getString("vip");
        String gender = info.getString("gender");
        String identity = info.getString("identify");
        String isOwnOrder = info.getString("isOwnOrder");
        AVChatType type = AVChatType.typeOfValue(object.getIntValue("style"));
        if (!TextUtils.isEmpty(account) && !type.equals(ApplyStatus.CONNECTING)) {
            ChatRoomApplyInfo applyInfo = new ChatRoomApplyInfo();
            applyInfo.setNick(nickName);
            applyInfo.setAccount(account);
            applyInfo.setSeat(Integer.parseInt(seat));
            applyInfo.setHeadImg(headImg);
            applyInfo.setAge(age);
            applyInfo.setVip(vip);
            applyInfo.setGender(gender);
            applyInfo.setIdentify(identity);
            applyInfo.setAvChatType(type);
            applyInfo.setIsOwnOrder(isOwnOrder);
            applyList.add(applyInfo);
            // The red dot marks new requests until the popup is next opened.
            mVRedDot.setVisibility(View.VISIBLE);
            if (applyMicPopWindow != null && applyMicPopWindow.isShowing()) {
                applyMicPopWindow.refresh();
            }
        }
    }

    private void removeMember(String account) {
        ChatRoomApplyInfo applyInfo;
        // On member exit, the first matching request is removed, and a tracked request is reset to
        // NONE but kept in applySeatMap. A seated user is released with state 0, and the member
        // leaves the online cache.
        for (Iterator<ChatRoomApplyInfo> iterator = this.applyList.iterator(); iterator.hasNext(); ) {
            applyInfo = iterator.next();
            if (TextUtils.equals(applyInfo.getAccount(), account)) {
                this.applyList.remove(applyInfo);
                if (this.applyMicPopWindow != null && this.applyMicPopWindow.isShowing()) {
                    this.applyMicPopWindow.refresh();
                }
                break;
            }
        }

        applyInfo = this.applySeatMap.get(account);
        if (applyInfo != null) {
            applyInfo.setStatus(ApplyStatus.NONE);
        }

        ChatRoomApplyInfo seatInfo = this.seatMap.get(account);
        if (seatInfo != null) {
            leaveSeat(seatInfo.getAccount(), 0, 1);
        }

        ChatRoomManager.getInstance().removeOnlineMember(roomId, account);
    }

    // 进入聊天室的用户
    private void onMemberEnter(ChatRoomMessage message) {
        // Builds a member record from the entry notification. The local account's own entry is
        // ignored.
        ChatRoomMember member = new ChatRoomMember();
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        member.setAccount(attachment.getOperator());
        if (TextUtils.equals(attachment.getOperator(), UserSession.getAccount())) {
            return;
        }

        // Nick order: the message's sender nick, then the operator nick, then a single space, so
        // the banner never shows null.
        if (!TextUtils.isEmpty(message.getFromNick())) {
            //设置用户昵称
            member.setNick(message.getFromNick());
        } else if (!TextUtils.isEmpty(attachment.getOperatorNick())) {
            member.setNick(attachment.getOperatorNick());
        } else {
            member.setNick(" ");
        }

        Map<String, Object> ext = attachment.getExtension();
        // Reads the extension map without a null check, so entry notifications must carry one.
        if (ext.containsKey("headImg")) {
            member.setAvatar((String) ext.get("headImg"));
        }

        // A missing or empty vip value means level 0. A value such as "1003" parses to 1003.
        String vipLevel = (String) ext.get("vip");
        if (TextUtils.isEmpty(vipLevel)) {
            member.setMemberLevel(0);
        } else {
            member.setMemberLevel(Integer.valueOf(vipLevel));
        }
        member.setExtension(ext);
        member.setRoomId(roomId);
        member.setEnterTime(message.getTime());
        if (TextUtils.equals(member.getAccount(), UserSession.getAccount())) {
            member.setMemberType(MemberType.CREATOR);
        }

        member.setOnline(true);
        ChatRoomManager.getInstance().saveMember(member);
        // memberCount feeds the score that closeRoom reports.
        memberCount++;
        if (inRoom) {
            // Official users ("isOurUser" = "1") and levels 1 to 999 go to the VIP banner.
            // Everything else, 0 and 1000 and up included, goes to the text banner. For example,
            // 1005 is shown with the disabled icon at level 5.
            if (TextUtils.equals("1", (String) ext.get("isOurUser"))) {
                vipQueue.offer(member);
                if (!isVipComing) {
                    showNextVipComing();
                }
            } else if (member.getMemberLevel() >= 1 && member.getMemberLevel() < 1000) {
                vipQueue.offer(member);
                if (!isVipComing) {
                    showNextVipComing();
                }
            } else {
                normalQueue.offer(member);
                if (!isNewComing) {
                    showNextNewComing();
                }
            }
        }
    }

    // 进入聊天室的VIP用户动画
    private void showNextVipComing() {
        // Sets the busy flag before polling, so arrivals during playback wait in the queue. A null
        // entry is skipped by recursing to the next.
        if (vipQueue.isEmpty()) {
            isVipComing = false;
            return;
        } else {
            isVipComing = true;
        }

        ChatRoomMember member = vipQueue.poll();
        if (member == null) {
            showNextVipComing();
        } else {
            String nick = member.getNick();
            // Official users play on their own view. Everyone else plays on the VIP view with
            // their level.
            if (TextUtils.equals((String) member.getExtension().get("isOurUser"), "1")) {

                mOfficialComingView.startAnimation(nick);
            } else {
                int level = member.getMemberLevel();
                mVipUserComingView.setVipNick(nick);
                mVipUserComingView.setVipLevel(level);
                mVipUserComingView.startAnimation();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // Only notices of type "12" open the level-up dialog, passing the current spending level.
        if (event.msgType.equals("12")) {
            showLevelUpDialog(event.msgEntity.curCostLevel);
        }
    }

    private void showLevelUpDialog(String level) {
        VipLevelUpdateDialog dialog = new VipLevelUpdateDialog(getContext());
        dialog.setLevel(level);
        dialog.show();
    }

    // 新用户进入聊天室动画
    private void showNextNewComing() {
        // Shows one normal entry for 4 seconds, then recurses. An empty queue hides the banner and
        // clears the busy flag.
        if (normalQueue.isEmpty()) {
            isNewComing = false;
            mTvNewComing.setVisibility(INVISIBLE);
            return;
        } else {
            isNewComing = true;
        }

        ChatRoomMember member = normalQueue.poll();
        if (member == null) {
            showNextNewComing();
        } else {
            String iconName = "icon_chat_msg_vip_%d";

            int level = member.getMemberLevel();
            // Levels of 1000 and up use the disabled icon set at level minus 1000. Only levels
            // above 0 get an icon, and a drawable that fails to load leaves the previous image in
            // place.
            if (level >= 1000) {
                iconName = "icon_chat_msg_vip_disable_%d";
                level -= 1000;
            }

            if (level > 0) {
                Drawable drawable = DensityUtil.loadDrawable(getAttachActivity(), iconName, level);
                if (drawable != null) {
                    mTvNewComing.setImage(drawable);
                }
            } else {
                mTvNewComing.setImage(0);
            }
            String nick = member.getNick();
            // Nicks longer than 20 display units are cut to their first 9 characters plus "...".
            if (ImageUrlUtils.getDisplayLength(nick) > 20) {
                nick = nick.substring(0, 9) + "...";
            }
            mTvNewComing.setText(nick + "进入聊天室");
            // The nick part of the banner text is colored, using the possibly shortened nick's
            // length.
            mTvNewComing.setSpanColor(0, nick.length(), getAttachActivity().getResources().getColor(R.color.chat_room_msg_nick_text));
            mTvNewComing.setVisibility(VISIBLE);
            mTvNewComing.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextNewComing();
                }
            }, 4000);
        }
    }

    private void showConfirmClose() {
        DialogUtils.showDialog(getAttachActivity(), "确定关闭聊天室？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeRoom();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        ).show();

    }

    public void closeRoom() {
        // Hides the list and leaves audio mode before reporting. Duration is in whole seconds:
        // 125,400 ms gives 125.
        mRvChatRoomMsg.setVisibility(View.GONE);
        EventTracker.trackEvent(getAttachActivity(), "ChatRoom_Close");
        isAudioMode = false;
        controller.isLoaded = false;

        long duration = System.currentTimeMillis() - startTime;
        duration = duration / 1000;

        // Score is 5 per member entry plus a random 1 to 4. For example, 3 entries give 15 plus 1
        // to 4, so 16 to 19.
        int score = memberCount * 5 + new Random().nextInt(4) + 1;
        ChatRoomApi.getInstance().reportRoomStats(roomId, String.valueOf(messageCount), String.valueOf(score), String.valueOf(duration));
        this.leaveRoom();
    }

    public void leaveRoom() {
        if (NetworkUtils.isNetworkAvailable(this.getAttachActivity())) {
            // While online, the room state is updated with "2" first. Teardown runs in the
            // callback, on success or failure: leave the RTC channel, post a refresh event, exit
            // the chat room, notify the controller.
            ChatRoomHttpApi.updateRoomState(this.roomId, "2", roomType)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<RespChatRoomState>() {
                        @Override
                        public void onSuccess(RespChatRoomState resp) {
                            ChatRoomApi.getInstance().leaveChannel(roomId, channelId, true);
                            EventBus.getDefault().post(new EventRefreshChatRoom());
                            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
                            controller.onExitRoom();
                        }

                        @Override
                        public void onFailed(int code, String errMsg, Object data) {
                            ToastUtils.showToast(errMsg);
                            // A failed or errored state update still runs the full teardown, so
                            // the user is never left stuck in the room.
                            onSuccess(null);
                        }

                        @Override
                        public void onError(String msg) {
                            onSuccess(null);
                        }
                    });
        } else {
            // Offline, the state update is skipped and the same teardown runs immediately, with
            // the chat-room exit before the refresh event.
            ChatRoomApi.getInstance().leaveChannel(roomId, channelId, true);
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            EventBus.getDefault().post(new EventRefreshChatRoom());
            controller.onExitRoom();
        }
    }

    private void onNetworkChanged(boolean isConnected) {
        // Shows or hides the blocking network dialog from connection callbacks.
        if (isConnected) {
            hideNetworkDialog();
        } else {
            showNetworkDialog();
        }
    }

    /**
     * Leaving the dialog state moves networkState from 2 to 1. Any other value is left alone.
     */
    private void hideNetworkDialog() {
        if (this.networkDialog != null && this.networkDialog.isShowing()) {
            this.networkDialog.dismiss();
        }

        if (this.networkState == 2) {
            this.networkState = 1;
        }
    }

    private void showNetworkDialog() {
        // networkState becomes 2 even when no dialog is shown. While it is 2, onUserLeave ignores
        // departures.
        this.networkState = 2;
        // A new dialog is built only when the base class says one is needed and none is currently
        // showing.
        if (this.isNetworkDialogNeeded() && (this.networkDialog == null || !this.networkDialog.isShowing())) {
            this.networkDialog = DialogUtils.showDialog(this.getAttachActivity(),
                    "网络连接断开，请检查网络", "去设置网络", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The button opens the system settings screen.
                            Intent intent = new Intent("android.settings.SETTINGS");
                            ChatRoomLiveView.this.getAttachActivity().startActivity(intent);
                        }
                    });
            this.networkDialog.show();
        }

    }

    /**
     * 断开连麦
     *
     * @param account
     */
    private void leaveSeat(final String account, int state, final int type) {
        // A non-seated account does nothing. Otherwise the seat is reset to NONE with the given
        // state, and the account leaves seatMap only after a successful release. Type -1 also
        // reports the account with "2".
        final ChatRoomApplyInfo info = this.seatMap.get(account);
        if (info != null) {
            info.setStatus(ApplyStatus.NONE);
            info.setSeatState(state);
            ChatRoomApi.getInstance().releaseMic(this.roomId, info, new RequestCallback() {
                public void onSuccess(Object param) {
                    ChatRoomLiveView.this.seatMap.remove(account);
                    ChatRoomApi.getInstance().syncMicInfo(ChatRoomLiveView.this.roomId, info);
                    if (type == -1) {
                        ChatRoomApi.getInstance().updateSeatAccount(roomId, account, "2", null);
                    }
                }

                public void onFailed(int code) {
                }

                public void onException(Throwable exception) {
                }
            });
        }

    }

    /**
     * 连麦
     *
     * @param account
     */
    private void connectMic(final String account) {
        // Acts only for a tracked applicant who is not already seated. The applicant is put in
        // seatMap before the request, so a concurrent onClick sees the seat as taken. A failure
        // rolls this back and reports the account with "2".
        final ChatRoomApplyInfo applyInfo = this.applySeatMap.get(account);
        final ChatRoomApplyInfo seatInfo = this.seatMap.get(account);
        if (applyInfo != null && seatInfo == null) {
            applyInfo.setSeatState(1);
            this.seatMap.put(account, applyInfo);
            ChatRoomApi.getInstance().connectMic(this.roomId, applyInfo, new RequestCallback<Void>() {
                public void onSuccess(Void param) {
                    // Once connected, the request leaves both request collections, and the popup
                    // refreshes if it is open.
                    applyInfo.setStatus(ApplyStatus.CONNECTED);
                    ChatRoomApi.getInstance().updateMicInfo(ChatRoomLiveView.this.roomId, applyInfo);
                    ChatRoomLiveView.this.removeApplyEntry(account);
                }

                public void onFailed(int code) {
                    applyInfo.setStatus(ApplyStatus.NONE);
                    ChatRoomLiveView.this.seatMap.remove(account);
                    ChatRoomApi.getInstance().updateSeatAccount(roomId, account, "2", null);
                }

                public void onException(Throwable exception) {
                    applyInfo.setStatus(ApplyStatus.NONE);
                    ChatRoomLiveView.this.seatMap.remove(account);
                    ChatRoomApi.getInstance().updateSeatAccount(roomId, account, "2", null);
                }
            });
        }

    }

    /**
     * The RTC callbacks that leave this empty take no action on these events.
     */
    public void onConnectionTypeChanged(int netType) {
    }

    public void onJoinedChannel(int code, String audioFile, String videoFile) {
    }

    public void onLeaveChannel() {

    }

    public void onUserJoined(String account) {

    }

    public void onUserLeave(String account, int event) {
        //被迫下线
        if (networkState == 1 || networkState == 3) {
            // Only event -1, outside network state 2, releases the departing user's seat with type
            // -1 and drops them from the online cache.
            if (event == -1) {
                this.leaveSeat(account, 0, -1);
                ChatRoomManager.getInstance().removeOnlineMember(this.roomId, account);
            }
        }
    }

    public void onDisconnectServer() {
        // A lost RTC server connection shows the same network dialog as a chat-room disconnect.
        onNetworkChanged(false);
    }

    public void onCallEstablished() {

    }

    public void onReportSpeaker(Map<String, Integer> speakers, int event) {
        // Speaker reports also go to the seat layout, so it can update each seat's values.
        super.onReportSpeaker(speakers, event);
        if (mVSeatLayout != null) {
            mVSeatLayout.updateSeatValues(speakers, event);
        }

    }

    @Subscribe
    public void onEventMainThread(EventMuteChatRoom event) {
        setMuteState(event.muteChatRoom);
    }

    private void setMuteState(boolean isMute) {
        // Muting always silences the local mic. Unmuting reopens it only if the user had not muted
        // it through the mic button.
        if (!isMute) {
            if (!isMicMuted) {
                AVChatManager.getInstance().muteLocalAudio(false);
            }
        } else {
            // 静音
            AVChatManager.getInstance().muteLocalAudio(true);
        }

        // The seats are set enabled or disabled using the mute flag itself.
        mVSeatLayout.setAllSeatsEnabled(isMute);
    }
}
