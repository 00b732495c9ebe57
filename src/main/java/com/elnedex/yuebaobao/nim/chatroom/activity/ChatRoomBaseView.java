/*
 * Base FrameLayout for the chat room screens. A screen inflates its views, assigns them to the
 * protected fields and attaches its activity. The base then sends through the IM chat room service
 * and pays for danmaku and gifts through the HTTP APIs. Each sent message goes through
 * appendMessages to the screen's addMessages, and gift banners play one at a time from
 * messageQueue. Many protected methods are empty hooks or forward to a sibling name, so each
 * screen overrides the one it calls. Rx results are observed on the main thread.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventRefreshChatRoom;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomDanmaku;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomGiftAttachment;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.common.ui.dialog.LoadingHelper;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.util.Entry;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.DanmakuTimer;
import danmaku.danmaku.model.IDanmakus;
import danmaku.danmaku.model.android.DanmakuContext;
import danmaku.danmaku.model.android.Danmakus;
import danmaku.danmaku.parser.BaseDanmakuParser;
import danmaku.controller.DrawHandler;
import danmaku.ui.widget.DanmakuView;

/**
 * What the host's room (ChatRoomLiveView), the audience's room (ChatRoomAudienceView) and the
 * member list (ChatRoomPeopleView) share: the room and its people, the message list, sending text,
 * danmaku and gifts, the queues of entrance banners and gift banners, the seats and the audio
 * channel's events. The two room screens grew apart and name several steps differently; each name
 * is kept, the base calls them all and a screen overrides the one it uses.
 */
public abstract class ChatRoomBaseView extends FrameLayout implements AVChatStateObserver, ResizeLayout.OnResizeListener {

    /** Room extension key of the room's income total. */
    protected static final String KEY_INCOME = "chat_room_num1";
    /**
     * Each gift banner stays this long before the next queued one replaces it.
     */
    private static final long GIFT_BANNER_MILLIS = 3000;

    /**
     * Set by setAttachActivity and null until then; isRoomActive and showLoading both check for
     * that.
     */
    private BaseActivity attachActivity;

    // views a screen hands over after inflating
    protected SendGiftLayout giftLayout;
    protected TextView giftMessageView;
    protected TextView moneyView;
    protected ImageView redImageView;
    protected LinearLayout redBackageLayout;
    protected DanmakuView danmakuView;
    protected PagerIndicator partyIndicator;
    protected RelativeLayout partyLayout;
    protected ViewPager partyPager;

    // the room
    protected String roomId;
    protected String channelId;
    protected String roomName;
    protected String roomType;
    protected String typeName;
    protected String typeColor;
    protected String managerAccount;
    protected String managerNick;
    protected String managerHeadImg;
    protected String ownAccount;
    protected String ownNick;
    protected String ownAvatar;

    /** The message list; the screens' adapters show this list. */
    protected final List<ChatRoomMessage> messages = new ArrayList<>();
    /** Seated members by account (the host's seatMap, the audience's seatMembers: one map). */
    protected final Map<String, ChatRoomApplyInfo> seatMap = new HashMap<>();
    /**
     * An alias of the same map, not a copy: a put or clear through either name shows in both.
     */
    protected final Map<String, ChatRoomApplyInfo> seatMembers = seatMap;
    /** Entrance banners waiting: VIP and staff, and everyone else (two names each). */
    protected final Queue<ChatRoomMember> vipQueue = new LinkedList<>();
    /**
     * Each pair of queue names points at one LinkedList, so an offer through one name and a poll
     * through the other act on the same queue.
     */
    protected final Queue<ChatRoomMember> vipComingQueue = vipQueue;
    protected final Queue<ChatRoomMember> normalQueue = new LinkedList<>();
    protected final Queue<ChatRoomMember> memberComingQueue = normalQueue;
    /** Gift banners waiting (two names). */
    protected final Queue<ChatRoomMessage> messageQueue = new LinkedList<>();
    protected final Queue<ChatRoomMessage> pendingMessages = messageQueue;
    /** A gift banner is showing (two names, set together). */
    protected boolean isAnimating;
    protected boolean isFlushing;
    /**
     * Flags for the entrance banner queues; the base only resets them.
     */
    protected boolean isVipAnimating;
    protected boolean isMemberAnimating;

    /** Diamonds a danmaku costs (10, 50 or 100). */
    protected int danmuPrice;
    /** Gifts and red envelopes given since the room started, and members who came in. */
    protected int messageCount;
    /**
     * messageCount rises once for each gift the room accepted in sendGift. resetRoomTimer resets
     * memberCount and startTime.
     */
    protected int memberCount;
    protected long startTime;
    protected int chatRoomIncome;
    /** Host: the audio channel is joined. Audience: the room's audio is playing. */
    protected boolean isAudioMode;
    protected boolean isStreamPulled;
    /** Host's and audience's network state: 1 connected, 2 broken. */
    protected int networkState = 1;
    protected int roomState = 1;
    /** Audience: own seat; how the room was entered (1 to take an order: ask for a seat at once). */
    protected int mySeatIndex;
    protected int inviteMode;
    /** The host's figures for the end page. */
    protected long durationSec;
    protected int joinCount;
    protected int redEnvelopeCount;
    protected DialogFragment dialogFragment;
    protected int currentSelect;
    /**
     * True once the room is open. It gates showLoading and is cleared by clearRoomState.
     */
    private boolean roomStarted;

    public ChatRoomBaseView(Context context) {
        super(context);
    }

    public void setAttachActivity(BaseActivity activity) {
        this.attachActivity = activity;
        // LoadingHelper is bound to the same activity, so showRoomLoading draws its overlay there.
        LoadingHelper.attach(activity);
    }

    public BaseActivity getAttachActivity() {
        return attachActivity;
    }

    /** How the room was entered (the screen's "from"). */
    public void setFrom(int from) {
        this.inviteMode = from;
    }

    /** The screen shows the pager page currently selected (0 the room, 1 the member list). */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    /** The room is still shown by a living screen. */
    protected boolean isRoomActive() {
        // False before an activity is attached and once it is finishing or destroyed, so late
        // callbacks can tell that the screen is gone.
        return attachActivity != null && !attachActivity.isFinishing() && !attachActivity.isDestroyed();
    }

    protected boolean isNetworkDialogNeeded() {
        return isRoomActive();
    }

    /** The loading indicator, only while the room is being opened. */
    protected void showLoading() {
        // Once roomStarted is set, later calls do nothing.
        if (!roomStarted && attachActivity != null) {
            attachActivity.showLoading();
        }
    }

    protected void setRoomStarted(boolean started) {
        this.roomStarted = started;
    }

    /** Starts the figures the host reports on closing anew. */
    protected void resetRoomTimer() {
        messageCount = 0;
        memberCount = 0;
        // startTime is set only once. Example: with startTime 1000, a second reset zeroes the
        // counts but startTime stays 1000, so the duration still counts from the first start.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /** The room's loading overlay (network and seats). */
    protected void showRoomLoading(boolean show) {
        if (show) {
            LoadingHelper.show("加载中...");
        } else {
            LoadingHelper.hide();
        }
    }

    protected void setLoadingState(boolean loading) {
        showRoomLoading(loading);
    }

    /** Audience: the audio plays; the seats are read and the room counts as started. */
    protected void onRoomJoined() {
        // Marking the room started first stops showLoading from covering the room while the seats
        // load.
        setRoomStarted(true);
        // false: this is the first read of the seats, not an update.
        fetchSeatQueue(false);
    }

    /** Forgets the room's people, seats and queues (the room is left). */
    protected void clearRoomState() {
        // The shared list and the aliased maps and queues are cleared in place, so adapters and
        // every alias see the empty state.
        messages.clear();
        seatMap.clear();
        vipQueue.clear();
        normalQueue.clear();
        messageQueue.clear();
        setAnimating(false);
        isVipAnimating = false;
        isMemberAnimating = false;
        // Lowering roomStarted lets showLoading show again when a room is opened anew.
        roomStarted = false;
    }

    /** Asks the main screen lists to show the rooms anew. */
    public void refresh() {
        EventBus.getDefault().post(new EventRefreshChatRoom());
    }

    // ---- observers ----

    /** Registers this view for the audio channel's events; screens add the room's observers. */
    protected void registerObservers(boolean register) {
        // The view itself is the observer, so leaving must pass false here to stop events from
        // reaching it.
        AVChatManager.getInstance().observeAVChatState(this, register);
    }

    protected void observeRoomEvents(boolean register) {
        registerObservers(register);
    }

    /**
     * Empty defaults: a screen overrides only the channel events it needs.
     */
    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }

    // ---- keyboard ----

    /** The keyboard came up (true) or went away; answers whether an open input was closed. */
    @Override
    public boolean onKeyboardVisibilityChanged(boolean visible) {
        // The base toggleInputBoard returns false, so without an override the event is reported as
        // not consumed.
        return toggleInputBoard(visible);
    }

    public boolean toggleInputBoard(boolean show) {
        return false;
    }

    // ---- entering ----

    /** Who enters: nick and head image, and what the room's entrance banner shows (VIP level, staff). */
    protected void setEnterRoomExtension(EnterChatRoomData data) {
        // The same map is set as both the entrance extension and the notify extension, so the
        // entrance banner and the notice see one set of values.
        Map<String, Object> extension = new HashMap<>();
        extension.put("headImg", UserSession.getHeadImg());
        extension.put("nickName", UserSession.getNickName());
        extension.put("vip", vipLevel());
        // "0" is used when no user info is loaded.
        extension.put("isOurUser", UserSession.getUserInfo() == null ? "0" : UserSession.getUserInfo().isOurUser);
        data.setNick(UserSession.getNickName());
        data.setAvatar(UserSession.getHeadImg());
        data.setExtension(extension);
        data.setNotifyExtension(extension);
    }

    private static String vipLevel() {
        String level = UserSession.getVip();
        // An empty or null level becomes "0", so this always returns a non-empty value.
        return TextUtils.isEmpty(level) ? "0" : level;
    }

    /** Host: opens the room's extras (danmaku, activity banners). */
    protected void prepareRoom() {
        // The view is prepared only once; a later call finds isPrepared true and leaves the
        // running view alone.
        if (danmakuView != null && !danmakuView.isPrepared()) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Playback starts only after the view reports it is prepared, which is why
                    // start is called here rather than right after prepare.
                    danmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            danmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    // The parser returns an empty set, so nothing is preloaded and every danmaku
                    // is added live by showDanmaku.
                    return new Danmakus();
                }
            }, danmakuContext());
        }
        if (partyLayout != null) {
            // The party area stays hidden in this base setup.
            partyLayout.setVisibility(GONE);
        }
    }

    /** Audience: the same room extras as the host's. */
    protected void showLiveMode() {
        prepareRoom();
    }

    private DanmakuContext danmakuContext;

    private DanmakuContext danmakuContext() {
        if (danmakuContext == null) {
            // Built once and shared by prepare and by every created item: stroked text with width
            // 3, duplicates not merged, and scrolling and text size both at 1.2 times normal.
            danmakuContext = DanmakuContext.create().setDanmakuStyle(DanmakuContext.STYLE_STROKEN, 3)
                    .setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f);
        }
        return danmakuContext;
    }

    // ---- people ----

    public void showUserProfile(String account) {
        Navigator.toUserDetail(getAttachActivity(), account);
    }

    public void showUserDetail(String account) {
        showUserProfile(account);
    }

    public void showUserDetailOrFollow(String account) {
        showUserProfile(account);
    }

    public void followUser(String account) {
        // The request runs on an IO thread and the toasts on the main thread; a server error shows
        // the server's own message.
        AttentionApi2.attention(account)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespAttention>() {
                    @Override
                    public void onSuccess(RespAttention data) {
                        ToastUtils.show("关注成功");
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /** Opens the gift panel aimed at account, for a gift in this room. */
    public void showGiftPanel(String account, String nick) {
        if (giftLayout != null) {
            // nick is not passed on; the panel gets the account and this room's id.
            giftLayout.showPanel(account, roomId);
        }
    }

    public void onGiftEvent(String account, String robotAccount) {
        showGiftPanel(account, null);
    }

    /** Adds a gift's amount to the room's income (key KEY_INCOME). */
    public void onGiftEvent(String key, int amount) {
        // Other keys are ignored. Example: with an income of 500, a gift of 30 under KEY_INCOME
        // makes 530, which goes through setChatRoomIncome so that an override can show it.
        if (KEY_INCOME.equals(key)) {
            chatRoomIncome += amount;
            setChatRoomIncome(chatRoomIncome);
        }
    }

    protected void setChatRoomIncome(int income) {
        chatRoomIncome = income;
    }

    protected void updateInComeCount(int amount) {
        // This sets the total to amount rather than adding to it, unlike onGiftEvent.
        setChatRoomIncome(amount);
    }

    // ---- seats ----

    /** Reads the room's seats; the answer goes to handleSeatSequence and onSeatInfoList. */
    protected void fetchSeatQueue(final boolean isUpdating) {
        // Both hooks run for every answer. handleSeatSequence gets the success flag, but
        // onSeatInfoList gets the list without it, so it must cope with a failed read.
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId).setCallback(
                new RequestCallbackWrapper<List<Entry<String, String>>>() {
                    @Override
                    public void onResult(int code, List<Entry<String, String>> result, Throwable exception) {
                        // Only code 200 counts as success.
                        handleSeatSequence(code == 200, result);
                        onSeatInfoList(isUpdating, result);
                    }
                });
    }

    protected void handleSeatSequence(boolean success, List<Entry<String, String>> entries) {
    }

    protected void onSeatInfoList(boolean isUpdating, List<Entry<String, String>> entries) {
    }

    // ---- messages ----

    /** Adds messages to the list shown (the host's name; it hands them on to addMessages). */
    protected void appendMessages(List<ChatRoomMessage> list) {
        // Sent texts and sent gifts both come through here, so an override sees every own message.
        addMessages(list);
    }

    protected void addMessages(List<ChatRoomMessage> list) {
    }

    /** A message from the room arrived: a danmaku also flies across the screen. */
    protected void onNewMessage(ChatRoomMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        // String.valueOf lets both the string "1" and the number 1 match.
        if (extension != null && "1".equals(String.valueOf(extension.get("barrage")))) {
            showDanmaku(message);
        }
    }

    protected void showMessage(ChatRoomMessage message) {
        onNewMessage(message);
    }

    private void showDanmaku(ChatRoomMessage message) {
        // Dropped until prepareRoom has prepared the view.
        if (danmakuView == null || !danmakuView.isPrepared()) {
            return;
        }
        Map<String, Object> extension = message.getRemoteExtension();
        Object nick = extension == null ? null : extension.get("nickName");
        BaseDanmaku item = danmakuContext().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext());
        // Example: nick Ann and content hi give "Ann：hi"; without a nick, only the content is
        // shown.
        item.text = (nick == null ? "" : nick + "：") + message.getContent();
        item.textColor = Color.WHITE;
        item.textShadowColor = Color.BLACK;
        // 16 is scaled by screen density, e.g. 48 pixels at density 3.
        item.textSize = 16 * getResources().getDisplayMetrics().density;
        item.isLive = true;
        // Timed 100 ms past the view's clock, so the item starts just ahead of now rather than
        // already in the past.
        item.setTime(danmakuView.getCurrentTime() + 100);
        danmakuView.addDanmaku(item);
    }

    /** Who says it, for the rows of the message list (nick, VIP level, role, kind of line). */
    private void fillExtension(ChatRoomMessage message, boolean barrage) {
        // The message's own extension map is reused and overwritten key by key, so any extra keys
        // the caller set survive.
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        extension.put("nickName", UserSession.getNickName());
        extension.put("vip", vipLevel());
        // A sendTextType the caller set is kept; otherwise it becomes "0".
        if (!extension.containsKey("sendTextType")) {
            extension.put("sendTextType", "0");
        }
        // "1" only when the sender is the room's host account.
        extension.put("role", TextUtils.equals(UserSession.getAccount(), managerAccount) ? "1" : "0");
        extension.put("barrage", barrage ? "1" : "0");
        message.setRemoteExtension(extension);
    }

    /** Sends a text line to the room and adds it to the own list once sent. */
    protected void sendChatMessage(ChatRoomMessage message, boolean resend) {
        // resend is not used; every text goes through the same path, without a danmaku.
        send(message, false);
    }

    protected void sendMessage(ChatRoomMessage message, boolean resend) {
        sendChatMessage(message, resend);
    }

    private void send(final ChatRoomMessage message, final boolean barrage) {
        fillExtension(message, barrage);
        // The message is added to the list only after the server confirms it, so a failed send
        // never appears. Code 13004 gets its own toast, and every other failure gets a general
        // one.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == 200) {
                            List<ChatRoomMessage> list = new ArrayList<>(1);
                            list.add(message);
                            appendMessages(list);
                            if (barrage) {
                                showDanmaku(message);
                            }
                        } else if (code == 13004) {
                            ToastUtils.show("你已被禁言");
                        } else {
                            ToastUtils.show("消息发送失败");
                        }
                    }
                });
    }

    /** A paid line that also flies across everyone's screen. */
    protected void sendDanmaku(final String text, final int price) {
        ChatRoomHttpApi.sendDanmaku(roomId, text, price)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespChatRoomDanmaku>() {
                    @Override
                    public void onSuccess(RespChatRoomDanmaku data) {
                        // The local balance drops by the price only after the server accepted the
                        // payment.
                        if (UserSession.getUserInfo() != null) {
                            UserSession.getUserInfo().diamond -= price;
                        }
                        // A new text message is built and sent with barrage set, so every
                        // receiver's onNewMessage flies it too.
                        send(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text), true);
                    }

                    // The three-argument error carries the server's message; the one-argument form
                    // is used for a network failure.
                    @Override
                    public void onError(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show("网络异常，请稍后再试");
                    }
                });
    }

    protected void sendDanmu(String text, int price) {
        sendDanmaku(text, price);
    }

    protected void showRechargeDialog() {
        // Confirm opens the recharge page; cancel only closes the dialog.
        DialogUtils.createConfirmDialog(getAttachActivity(), "钻石不足", "当前钻石不够发弹幕啦，充值后再发吧～", "充值", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.toRecharge(getAttachActivity());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    protected void showRecharge() {
        showRechargeDialog();
    }

    // ---- gifts ----

    /**
     * Gives a gift from the gift panel to account: diamonds go as a red envelope, anything else as
     * a score gift. Once the server has taken the payment the gift goes into the room.
     */
    protected void sendGiftMessage(final String account, String unused, final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        // With no account given the gift goes to the host; with no host either, nothing is sent.
        final String receiver = TextUtils.isEmpty(account) ? managerAccount : account;
        if (TextUtils.isEmpty(receiver)) {
            return;
        }
        // A count of 0 or less becomes 1, e.g. continueCount 0 sends "1". Only the score path uses
        // the count.
        int count = gift.continueCount > 0 ? gift.continueCount : 1;
        // isMoney "1" picks the diamond path; any other value, null included, picks the score
        // path.
        if (TextUtils.equals(gift.isMoney, "1")) {
            RedEnvelopeApi.sendRedEnvelope(receiver, String.valueOf(gift.price), "1", gift.id)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseCallback<RespSendRedEnvelope>() {
                        @Override
                        public void onSuccess(RespSendRedEnvelope data) {
                            ChatRoomGiftAttachment attachment = giftAttachment(receiver, gift, ChatRoomAttachmentType.RED_ENVELOPE);
                            attachment.setAmount(gift.price);
                            // setDiamond(true) marks the amount as diamonds, which sendGift uses
                            // for the text when the gift has no name.
                            attachment.setDiamond(true);
                            // userGetMoney from the reply rides along as the income shown to the
                            // room.
                            attachment.setIncome(data.userGetMoney);
                            sendGift(attachment, gift);
                        }

                        @Override
                        public void onError(int code, String msg, Object data) {
                            giftFailed(gift, msg);
                        }

                        @Override
                        public void onError(String msg) {
                            giftFailed(gift, "网络异常，请稍后再试");
                        }
                    });
        } else {
            ScoreGiftApi.sendScoreGift(gift.price, String.valueOf(count), receiver, gift.name, gift.id)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseCallback<RespSendScoreGift>() {
                        @Override
                        public void onSuccess(RespSendScoreGift data) {
                            ChatRoomGiftAttachment attachment = giftAttachment(receiver, gift, ChatRoomAttachmentType.SCORE_GIFT);
                            attachment.setScore(gift.price);
                            attachment.setIncome(data.userGetMoney);
                            if (UserSession.getUserInfo() != null) {
                                // The balance is taken from the server's remainScore rather than
                                // computed locally.
                                UserSession.getUserInfo().score = data.remainScore;
                            }
                            sendGift(attachment, gift);
                        }

                        @Override
                        public void onError(int code, String msg, Object data) {
                            giftFailed(gift, msg);
                        }

                        @Override
                        public void onError(String msg) {
                            giftFailed(gift, "网络异常，请稍后再试");
                        }
                    });
        }
    }

    protected void sendGiftTo(String account, String unused, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        sendGiftMessage(account, unused, gift);
    }

    private ChatRoomGiftAttachment giftAttachment(String receiver, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift,
                                                  ChatRoomAttachmentType type) {
        ChatRoomGiftAttachment attachment = new ChatRoomGiftAttachment();
        attachment.setType(type);
        attachment.setSenderId(receiver);
        // The receiver's nick is resolved now, so every member's banner reads the same name.
        attachment.setReceiverNick(nickOf(receiver));
        attachment.setSessionId(roomId);
        attachment.setGiftId(gift.id);
        return attachment;
    }

    /**
     * Looks, in order, at the host, the own account, the seats and the room's member cache; the
     * account string itself is the last resort.
     */
    private String nickOf(String account) {
        if (TextUtils.equals(account, managerAccount) && !TextUtils.isEmpty(managerNick)) {
            return managerNick;
        }
        if (TextUtils.equals(account, UserSession.getAccount())) {
            return UserSession.getNickName();
        }
        ChatRoomApplyInfo seated = seatMap.get(account);
        if (seated != null && !TextUtils.isEmpty(seated.getNick())) {
            return seated.getNick();
        }
        ChatRoomMember member = com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager.getInstance().getMember(roomId, account);
        return member != null ? member.getNick() : account;
    }

    /** The payment is refunded on the panel's balance when the server refused it. */
    private void giftFailed(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String msg) {
        // Adds the gift price back to the matching local balance, diamonds or score by isMoney,
        // then shows the server's message or a default.
        if (UserSession.getUserInfo() != null) {
            if (TextUtils.equals(gift.isMoney, "1")) {
                UserSession.getUserInfo().diamond += gift.price;
            } else {
                UserSession.getUserInfo().score += gift.price;
            }
        }
        ToastUtils.show(TextUtils.isEmpty(msg) ? "赠送失败" : msg);
    }

    private void sendGift(ChatRoomGiftAttachment attachment, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment);
        // Uses the gift name if there is one. Otherwise diamonds show as the amount followed by
        // the diamond word, e.g. 100 gives 100钻石, and money shows as ¥ followed by the amount
        // formatted by MoneyUtils.
        message.setContent(!TextUtils.isEmpty(gift.name) ? gift.name
                : attachment.isDiamond() ? attachment.getAmount() + "钻石" : "¥" + MoneyUtils.formatMoney(attachment.getAmount()));
        fillExtension(message, false);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != 200) {
                            ToastUtils.show(code == 13004 ? "你已被禁言" : "赠送失败");
                            return;
                        }
                        // Counted only after the room accepted the message, so the host's figure
                        // matches what the room saw.
                        messageCount++;
                        List<ChatRoomMessage> list = new ArrayList<>(1);
                        list.add(message);
                        appendMessages(list);
                        messageQueue.offer(message);
                        // The banner loop starts only when idle; a running loop reaches this
                        // message on its own.
                        if (!isAnimating) {
                            showNextGiftAnim();
                        }
                    }
                });
    }

    private void setAnimating(boolean animating) {
        isAnimating = animating;
        isFlushing = animating;
    }

    /** Shows the next waiting gift's banner for a few seconds, then the one after. */
    protected void showNextGiftAnim() {
        // Loop: each run shows one queued gift and posts itself again after GIFT_BANNER_MILLIS. An
        // empty queue ends the loop, lowers the flags and hides the banner. Example: three gifts
        // queued at once show at 0, 3 and 6 seconds, and the banner hides at 9.
        ChatRoomMessage message = messageQueue.poll();
        // Without a banner view the message is dropped and the loop stops.
        if (message == null || giftMessageView == null) {
            setAnimating(false);
            if (redBackageLayout != null) {
                redBackageLayout.setVisibility(GONE);
            }
            return;
        }
        setAnimating(true);
        Map<String, Object> extension = message.getRemoteExtension();
        Object nick = extension == null ? null : extension.get("nickName");
        // Only ChatRoomAttachment2 carries a receiver nick; other attachments leave it blank.
        String receiver = message.getAttachment() instanceof ChatRoomAttachment2
                ? ((ChatRoomAttachment2) message.getAttachment()).getReceiverNick() : "";
        giftMessageView.setText((nick == null ? "" : nick) + " 打赏 " + receiver);
        if (moneyView != null) {
            moneyView.setText(message.getContent());
        }
        if (redBackageLayout != null) {
            redBackageLayout.setVisibility(VISIBLE);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextGiftAnim();
            }
        }, GIFT_BANNER_MILLIS);
    }

    protected void flushPending() {
        // Pulls the next banner straight away rather than waiting for the timer.
        showNextGiftAnim();
    }

    /** Shares the room through the apps that take text. */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null roomName becomes an empty string rather than the text null.
        intent.putExtra(Intent.EXTRA_TEXT, "来约宝宝聊天室「" + (roomName == null ? "" : roomName) + "」一起玩，房间号 " + roomId);
        // createChooser lets the user pick the app every time.
        getAttachActivity().startActivity(Intent.createChooser(intent, "分享房间"));
    }
}
