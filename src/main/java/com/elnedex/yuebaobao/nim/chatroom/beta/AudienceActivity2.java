/*
 * Runs the audience side of a voice chat room. It binds the layout with ButterKnife, attaches
 * itself as the view of a shared presenter, and either enters the room on a first launch or
 * restores the presenter's state when the activity is rebuilt. The presenter then calls back into
 * the view methods here for incoming messages, danmaku, arrival banners, reward animations, seat
 * and mic changes, and room closure. Arrivals and rewards are queued in the presenter and drained
 * one item at a time: a playing flag stops a second chain from starting, and the end of each
 * animation pulls the next item until the queue is empty. Keyboard resize events from
 * KeyboardHelper and several buttons go through onKeyboardVisibilityChanged, which swaps the
 * action bar for the input board unless the gift panel is open.
 */
package com.elnedex.yuebaobao.nim.chatroom.beta;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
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

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventRefreshChatRoom;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter;
import com.elnedex.yuebaobao.net.api.ChatRoomApi;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.session.attachment.SessionAttachment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomActivePagerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomEndAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.SeatLayout;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog1314;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog188;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog20Integral;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog21;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog3213;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog3344;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog38;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog520;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog66;
import com.elnedex.yuebaobao.ui.widget.dialog.GiftAnimDialog99;
import com.elnedex.yuebaobao.ui.widget.dialog.SendRedEnvelopeDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.ChatSeatInfoPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.ChatRoomAudienceHelpPopWindow;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.KeyboardHelper;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import danmaku.danmaku.model.DanmakuTimer;
import danmaku.ui.widget.DanmakuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AudienceActivity2 extends BaseActivity implements ChatRoomAudienceView2, ResizeLayout.OnResizeListener {

    /**
     * Set only when roomInfo.roomExt is non-empty; the introduce button's click case checks it for
     * emptiness again before opening the web page.
     */
    private String roomIntroUrl;
    /**
     * Created in initSeatAndInputViews and released in onDestroy; onBackPressed calls
     * isKeyboardShowing on it without a null check, so it must exist before the back key is
     * handled.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * closeKeyboardAndDialogs dismisses this dialog only when it is non-null and currently added
     * to a fragment manager.
     */
    protected SendRedEnvelopeDialog redEnvelopeDialog;
    /**
     * Obtained from getInstance rather than created here, so its state (isInRoom,
     * haveSendApplyMic, isOnSeat) outlives this activity and is what restoreRoomState reads back
     * after a rebuild.
     */
    private ChatRoomAudiencePresenter presenter;
    private ChatRoomMsgAdapter msgAdapter;
    /**
     * Comes from the intent extra on a first entry; restoreRoomState overwrites it with the
     * presenter's stored room, so later reads see the room the presenter is actually in.
     */
    private RespChatRoomList.ChatRoomListEntity roomInfo;
    /**
     * initData reads the "from" extra into a local variable and hands that to the presenter, so
     * this field keeps its default of 3 within this class.
     */
    protected int from = 3;
    /**
     * Shared with msgAdapter, which is built over this same list; onMessagesReceived reads its
     * size before appending to know where the new rows start. Cleared in onDestroy.
     */
    protected List<ChatRoomMessage> messages = new ArrayList<>();
    /**
     * Set by the first onRoomClosed call; afterwards a close with reason 3 returns early, while
     * other reasons run the close steps again.
     */
    private boolean roomClosedHandled = false;
    /**
     * True while the VIP/official arrival chain is running; onVipComing starts a chain only when
     * it is false, and the chain clears it when the presenter's queue is empty.
     */
    protected boolean vipComingPlaying = false;
    /**
     * Same guard for the plain arrival banner chain started by onNewComing and ended in
     * showNewComing or animateNewComing.
     */
    protected boolean newComingPlaying = false;
    /**
     * Guard for the reward chain: onRewardArrived starts showRedEnvelope only when this is false,
     * and the chain clears it when no reward message is left.
     */
    protected boolean redBackageShowing = false;
    /**
     * Stays 0 in this class; it is passed to updateMic when leaving the mic on room close and
     * compared with micStatus in onSeatChanged.
     */
    protected int mySeatIndex = 0;

    @Bind(R.id.layout_action_bar) RelativeLayout mLayoutActionBar; // 底部按钮栏
    @Bind(R.id.rg_danmu_prise) RadioGroup mRgDanmuPrise;
    @Bind(R.id.rb_1) RadioButton mRb1;
    @Bind(R.id.rb_2) RadioButton mRb2;
    @Bind(R.id.rb_3) RadioButton mRb3;
    @Bind(R.id.layout_gift_top) SendGiftLayout mLayoutGiftTop; // 礼物选择板
    @Bind(R.id.rv_chat_room_msg) RecyclerView mRvChatRoomMsg; // 信息列表
    @Bind(R.id.layout_action_bar_out) RelativeLayout mLayoutActionBarOut; // 底部按钮
    @Bind(R.id.ll_send_msg_board) LinearLayout mLlSendMsgBoard; // 输入框按钮
    @Bind(R.id.audience_layout) RelativeLayout mAudienceLayout; // 根布局
    @Bind(R.id.editTextMessage) EditText mEditTextMessage;
    @Bind(R.id.iv_chat_room_income) TextView mIvChatRoomInCome; // 实时收入
    @Bind(R.id.v_seat_layout) SeatLayout mVSeatLayout; // 麦序布局
    @Bind(R.id.v_vip_coming) VipUserComingView mVipComingView; // vip用户进入
    @Bind(R.id.iv_close) ImageView mIvClose;
    @Bind(R.id.iv_chat_room_introduce) ImageView mIvChatRoomIntroduce;
    @Bind(R.id.tv_title) TextView mTvTitle; // 房间标题
    @Bind(R.id.layout_room_end) ScrollView mLayoutRoomEnd; // 房间关闭提示布局
    @Bind(R.id.rl_red_message) RelativeLayout mRlRedMessage;
    @Bind(R.id.tv_chat_gift_message) TextView mTvChatGiftMessage; // 打赏文字
    @Bind(R.id.rl_red_backage) LinearLayout mRlRedBackage; // 红包弹出布局
    @Bind(R.id.v_official_coming_view) OfficialComingView mOfficialComingView; // 官方用户进场
    @Bind(R.id.tv_new_coming) ImageTextView mTvNewComing;
    @Bind(R.id.iv_red_image) ImageView mIvRedImage; // 红包图标
    @Bind(R.id.tv_money) TextView mTvMoney;
    @Bind(R.id.iv_head_view_end) CircleImageView mIvHeadView; // 用户头像
    @Bind(R.id.tv_nick_name_end) TextView mTvNickName; // 用户昵称
    @Bind(R.id.tv_chatname_type) TextView mTvChatNameType; // 聊天室类别
    @Bind(R.id.tv_room_red_envelope_count) TextView mTvRoomRedEnvelopeCount; // 红包个数
    @Bind(R.id.tv_room_join_people_count) TextView mTvRoomJoinPeopleCount; // 加入总人数
    @Bind(R.id.tv_room_duration) TextView mTvRoomDuration; // 房间存在时长
    @Bind(R.id.layout_chat_room_party) RelativeLayout mLayoutChatRoomParty; // 聊天室party消息滚动布局
    @Bind(R.id.vp_chat_room_party) ViewPager mVpChatRoomParty; // Viewpager
    /**
     * Its checked state decides in sendMessage whether the text becomes a paid danmaku or an
     * ordinary chat room text message.
     */
    @Bind(R.id.btn_open_danmaku) SwitchCompat mSwitchBtnDanmu;
    @Bind(R.id.ll_root) LinearLayout mLlRoot;
    @Bind(R.id.ll_user_coming) LinearLayout mLlUserComing;
    @Bind(R.id.layout_chat_room_income) LinearLayout mLayoutChatRoomInCome;
    @Bind(R.id.btn_close_room) Button mBtnCloseRoom; // 推出聊天室按钮
    @Bind(R.id.message_list_view_layout) LinearLayout mMessageListViewLayout;
    @Bind(R.id.iv_back_new) ImageView mIvBackNew;
    @Bind(R.id.v_chat_room_party_indicator) PagerIndicator mPagerIndicator; // indicator
    @Bind(R.id.rv_grid) RecyclerView mChatRoomEndGrid; // 聊天室推荐列表
    @Bind(R.id.prepared_text) TextView mPreparedText; // 房间准备中
    @Bind(R.id.ll_recommend_chat_room) LinearLayout mLlRecommendChatRoom;
    @Bind(R.id.messageActivityBottomLayout) ResizeLayout mMessageActivityBottomLayout;
    @Bind(R.id.iv_make_order) ImageView mIvMakeOrder;
    /**
     * Configured in initDanmaku and filled only through addDanmaku; onDestroy stops it.
     */
    @Bind(R.id.v_danmaku) DanmakuView mVDanmaku; // 弹幕
    //button
    @Bind(R.id.iv_send_gift) ImageView mIvSendGift; // 礼物
    @Bind(R.id.iv_apply_mic) ImageView mIvApplyMic;
    @Bind(R.id.iv_send_text) ImageView mIvSendText; // 发送文本
    @Bind(R.id.tv_send_msg) TextView mTvSendMsg; // 发送信息

    /**
     * The three share helpers are fetched and initialised again on every showShareDialog call, so
     * they are null until the share dialog has been opened once.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    private ShareDialog shareDialog;
    /**
     * Built in initDanmaku; addDanmaku uses its danmaku factory, so initDanmaku must run before
     * any danmaku arrives.
     */
    protected danmaku.danmaku.model.android.DanmakuContext danmakuContext;

    /*
     * 生命周期
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base class fields are set before the content view is attached; the layout is inflated
        // with no parent and then set as the content view.
        super.onCreate(savedInstanceState);
        fullScreen = false;
        setStatusBarColor(R.color.transparent);
        setContentView((ViewGroup) View.inflate(this, R.layout.activity_chatroom_audience, null));
    }

    @Override
    protected void bindViews() {
        // Binds every @Bind field and @OnClick handler of this activity to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The presenter comes from a shared instance, which is why its isInRoom check below can
        // tell a fresh entry from an activity rebuilt while the room is still joined.
        presenter = ChatRoomAudiencePresenter.getInstance();
        Intent intent = getIntent();
        roomInfo = intent.getParcelableExtra("ROOM_INFO");
        // When the caller passes no "from" extra, 2 is used.
        int from = intent.getIntExtra("from", 2);
        // initRoomViews runs before attachView, so msgAdapter, the seat layout and the danmaku
        // context already exist when the presenter starts calling back into this view.
        initRoomViews();

        // 初始化 ChatRoomPresenter
        presenter.attachView(this);
        // A presenter that is not yet in a room gets the room info and entry source and then
        // enters; one that is already in a room means the activity was rebuilt, so its state is
        // copied back instead of re-entering.
        if (!presenter.isInRoom()) { // 第一次进入房间
            presenter.setRoomInfo(roomInfo);
            presenter.setFrom(from);
            presenter.enterRoom();
            presenter.setFirstEnter(true);
        } else { // 房间被重建
            // Restoring replaces roomInfo with the presenter's copy, resumes the room and reloads
            // its data without re-entering.
            restoreRoomState();
        }
    }

    /*
    * 功能性方法
    * */

    private void initRoomViews() {
        // roomName is read straight from roomInfo, so roomInfo must be non-null by this point.
        mTvTitle.setText(roomInfo.roomName);
        // 普通用户进场
        mVipComingView.setOnVipUserAnimListener(new VipUserComingView.OnVipUserAnimListener() {
            @Override
            public void onAnimStart() {
            }

            @Override
            public void onAnimEnd() {
                // When a VIP banner finishes, the next queued arrival is shown; VIP and official
                // banners feed the same chain and share the vipComingPlaying flag.
                showNextVipComing();
            }
        });

        // 系统用户进场
        mOfficialComingView.setOnOfficialAnimListener(new OfficialComingView.OnOfficialAnimListener() {
            @Override
            public void onAnimStart() {
            }

            @Override
            public void onAnimEnd() {
                // The official banner ends the same way, so an official arrival followed by a VIP
                // arrival plays one after the other rather than together.
                showNextVipComing();
            }
        });

        // 房间消息
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Messages are shown top to bottom in a vertical list; onMessagesReceived scrolls to the
        // last row after each batch.
        mRvChatRoomMsg.setLayoutManager(layoutManager);
        mRvChatRoomMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every message row a 3dp gap below it, converted to pixels for the current
                // screen density.
                outRect.bottom = DensityUtil.dip2px(AudienceActivity2.this,3);
            }
        });
        // The adapter is built over the same messages list this activity holds, and
        // onMessagesReceived takes messages.size() as the insert start, so the two must keep
        // referring to one list.
        msgAdapter = new ChatRoomMsgAdapter(this, messages);
        msgAdapter.setRoomId(roomInfo.roomId);
        mRvChatRoomMsg.setAdapter(msgAdapter);
        msgAdapter.setAccountClickListener(new ChatRoomMsgAdapter.OnAccountClickListener() {
            @Override
            public void onAccountClick(String account) {
                // Tapping an account name in a message asks the presenter to load that user's
                // info; the result is shown through showSeatInfo.
                presenter.loadUserInfo(account);
            }
        });
        // The danmaku context is prepared before the seat and input views, so the danmaku switch
        // wired up there always has a ready view behind it.
        initDanmaku();
        initSeatAndInputViews();
    }

    private void initSeatAndInputViews() {
        // The income panel is shown only when costList equals "2"; any other value, null included,
        // hides it, since TextUtils.equals handles null.
        if (TextUtils.equals(roomInfo.costList, "2")) {
            mLayoutChatRoomInCome.setVisibility(View.VISIBLE);
        } else {
            mLayoutChatRoomInCome.setVisibility(View.GONE);
        }

        // roomExt is treated as the intro page URL; without it the intro button is hidden and
        // roomIntroUrl stays null.
        if (!TextUtils.isEmpty(roomInfo.roomExt)) {
            roomIntroUrl = roomInfo.roomExt;
            mIvChatRoomIntroduce.setVisibility(View.VISIBLE);
        } else {
            mIvChatRoomIntroduce.setVisibility(View.GONE);
        }

        // KeyboardHelper watches the bottom ResizeLayout and reports keyboard changes to this
        // activity as its OnResizeListener; the listener is set before init so no early event is
        // missed.
        keyboardHelper = new KeyboardHelper(this, mMessageActivityBottomLayout);
        keyboardHelper.setOnResizeListener(this);
        keyboardHelper.init();

        // 麦序
        mVSeatLayout.setRoomInfo(this, roomInfo.roomId, 2);
        // The seat layout is given a seat count and the room type from roomInfo before the master
        // member is set below.
        mVSeatLayout.setSeatAccount(8, roomInfo.roomType);
        // 礼物
        mLayoutGiftTop.setGiftListData(this);
        // While the gift panel is visible the action bar is removed and the message list becomes
        // INVISIBLE, which keeps its layout space; hiding the panel restores both.
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                if (visibility == View.VISIBLE) {
                    mLayoutActionBar.setVisibility(View.GONE);
                    mRvChatRoomMsg.setVisibility(View.INVISIBLE);
                } else {
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                    mRvChatRoomMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String accId, String nick) {
                // Gifts chosen in the panel go through sendGift, which picks the money or score
                // path from the gift's isMoney flag.
                sendGift(accId, nick, gift);
            }
        });

        // 主播麦序信息
        ChatRoomApplyInfo chatRoomApplyInfo = new ChatRoomApplyInfo();
        // The manager's seat is filled locally from roomInfo with role 1, so the host appears
        // before any seat data arrives from the presenter.
        chatRoomApplyInfo.setNickName(roomInfo.managerNickName);
        chatRoomApplyInfo.setHeadImg(roomInfo.managerHeadImg);
        chatRoomApplyInfo.setUserId(roomInfo.managerUserId);
        chatRoomApplyInfo.setRole(1);
        mVSeatLayout.setMasterMember(chatRoomApplyInfo);

        // 麦序
        //申请麦序
        mVSeatLayout.setOnApplyMicCallBack(new RequestCallback<Void>() {
            // A successful mic application is recorded on the presenter and mirrored into the seat
            // layout; onMicConnected later reads the presenter flag. Failures and exceptions leave
            // the flag unchanged.
            @Override
            public void onSuccess(Void param) {
                presenter.haveSendApplyMic = true;
                mVSeatLayout.setHaveSendApplyMic(presenter.haveSendApplyMic);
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
            public void onShowDetails(String userId) {
                Navigator.toUserInfo(AudienceActivity2.this, userId);
            }

            @Override
            public void onSetMicEnabled(String userId, boolean isMute) {
            }

            @Override
            public void onGift(String userId, String userNickname) {
                showGiftPanel(userId, userNickname);
            }

            @Override
            public void onFollow(String userId) {
                presenter.follow(userId);
            }

            @Override
            public void onKickMic(String userId, int micId) {
                // 下麦
                if (TextUtils.equals(userId, UserSession.getUserId())) {
                    // Leaving a seat is only acted on when the seat belongs to the current user;
                    // requests for other users are ignored here.
                    presenter.updateMic(true, 0, micId);
                }
            }

            @Override
            public void onInviteToSeat(int userId, int index) {

            }

            @Override
            public void onCloseSeat(int index) {

            }
        });

        mEditTextMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action is consumed and sends the text; any other action returns
                // false so the editor keeps its default handling.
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
                // 文字输入框
                if (TextUtils.isEmpty(s)) {
                    // With an empty box the button reads "close", and sendMessage treats empty
                    // text as a request to close the input board, so the label matches what a tap
                    // will do.
                    mTvSendMsg.setText(R.string.close);
                } else {
                    mTvSendMsg.setText(R.string.send);
                }

            }
        });

        // 弹幕
        mSwitchBtnDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Danmaku mode raises the message list's bottom margin from 60dp to 105dp to make
                // room for the price radio group; onKeyboardVisibilityChanged compares against
                // 105dp to undo this.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                if (isChecked) {
                    mEditTextMessage.setHint("已开启弹幕模式");
                    lp.bottomMargin = DensityUtil.dip2px(AudienceActivity2.this, 105);
                } else {
                    lp.bottomMargin = DensityUtil.dip2px(AudienceActivity2.this, 60);
                    mEditTextMessage.setHint("说点什么吧～");
                }
                mMessageListViewLayout.setLayoutParams(lp);
                // The price choices are visible only in danmaku mode.
                mRgDanmuPrise.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mRgDanmuPrise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the three radio buttons to prices 10, 50 and 100; addDanmaku styles prices
                // 50 and 100 specially and every other price as plain white text.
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

    private void sendMessage() {
        // Rules in order: empty text closes the input board, more than 50 characters is rejected
        // with a toast, danmaku mode needs enough diamonds, and anything else is sent as normal
        // chat text. Example: 50 characters are sent, 51 are refused.
        String content = mEditTextMessage.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // 隐藏键盘，红包弹幕礼物布局
            closeInputBoard();
        } else if (content.length() > 50) {
            ToastUtils.show("文字太多了");
        } else {
            if (mSwitchBtnDanmu.isChecked()) { // 文字弹幕
                // danmuPrice is compared with the diamonds cached in UserSession; with price 50
                // and 30 diamonds the recharge dialog appears and the typed text is kept so it can
                // be sent later.
                if (danmuPrice > UserSession.getUserInfo().diamond) {
                    showDiamondNotEnough();
                } else {
                    presenter.sendDanmaku(content, danmuPrice);
                    // The box is cleared only after the danmaku request is handed to the
                    // presenter.
                    mEditTextMessage.setText("");
                }
            } else {
                EventTracker.onEvent(this, "ChatRoom_Msg_Send");
                // For plain text the box is cleared before the message is built; content still
                // holds the text.
                mEditTextMessage.setText("");
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, content);
                presenter.sendMessage(chatRoomMessage,false);
            }
        }
    }

    /**
     * Starts at 0; a radio selection sets it, and showing the keyboard turns a 0 into 10, so the
     * first danmaku costs 10 unless another price is picked.
     */
    private int danmuPrice;

    private void closeInputBoard() {
        // Switching the board off first restores the action bar and margin; the soft keyboard is
        // then hidden separately.
        onKeyboardVisibilityChanged(false);
        DensityUtil.hideSoftInput(this);
    }


    /**
     * The positive button opens recharge; the negative button does nothing and the dialog closes.
     */
    protected void showDiamondNotEnough() {
        // 钻石不足
        DialogUtils.createDialog(
                this,
                "钻石不足",
                "当前钻石不够打赏啦，充值后再继续赏Ta吧～",
                "充值",
                "取消",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.toRecharge(AudienceActivity2.this);
            }
        }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    protected void sendGift(String targetAccId, String targetNick, RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        // A gift with isMoney "1" goes to the money path; any other value, null included, is sent
        // as a score gift.
        if (TextUtils.equals(gift.isMoney, "1")) {
            presenter.sendMoneyGift(targetAccId, targetNick, gift);
        } else {
            presenter.sendScoreGift(targetAccId, targetNick, gift);
        }
    }

    // 房间被重建，恢复聊天室的状态
    private void restoreRoomState() {
        // The presenter's room replaces the intent's, and the entry source is set to 3 for the
        // resumed session.
        roomInfo = presenter.getRoomInfo();
        presenter.setEnterFrom(3);
        // Mic application and seat flags live on the presenter, so they are copied back into the
        // new seat layout.
        mVSeatLayout.setHaveSendApplyMic(presenter.haveSendApplyMic);
        mVSeatLayout.setIsOnSeat(presenter.isOnSeat);
        // onRoomPrepared hides the loading dialog and the "preparing" text, which a rebuilt screen
        // would otherwise keep showing.
        onRoomPrepared();
        // The presenter is marked as no longer minimized before it resumes the room and reloads
        // the room data.
        presenter.setMinimized(false);
        presenter.resumeRoom();
        presenter.loadRoomData(false);
    }



    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /*
     * ******************************************* 麦序 ***********************************************
     */

    @Override
    public void setCurrentAudience(Object mCurrAudiencePushedObj) {
    }

    @Override
    public void removeSeatMember(int index) {
        mVSeatLayout.removeMember(index);
    }

    @Override
    public void resetMasterSeat() {
        mVSeatLayout.resetMaster();
    }

    @Override
    public void setMasterMember(ChatRoomApplyInfo chatRoomApplyInfo) {
        mVSeatLayout.setMasterMember(chatRoomApplyInfo);
    }

    @Override
    public void onVipComing() {
        // 普通用户进入房间
        if (!vipComingPlaying) {
            // The flag is set before the first banner starts, so arrivals that come in during the
            // animation only join the queue.
            vipComingPlaying = true;
            showNextVipComing();
        }
    }

    private void showComingMember() {
        // Polls one member from the presenter's queue; a null result ends the chain and clears the
        // flag.
        ChatRoomMember member = presenter.pollComingMember();
        if (member != null) {
            String nick = member.getNick(); // 提取昵称
            // The member's extension field "isOurUser" equal to "1" selects the official banner;
            // everyone else gets the VIP banner with their member level.
            if (TextUtils.equals((String) member.getExtension().get("isOurUser"), "1")) { // 官方用户
                mOfficialComingView.showComing(nick);
            } else {
                int level = member.getMemberLevel(); // 提取用户等级
                mVipComingView.setVipNick(nick);
                mVipComingView.setVipLevel(level);
                mVipComingView.startAnimation();
            }
        } else {
            vipComingPlaying = false;
        }
    }

    public void showNextVipComing() {
        // Checks the queue before polling; an empty queue ends the chain so the next onVipComing
        // can start a new one.
        if (presenter.hasComingMember()) {
            showComingMember();
        } else {
            vipComingPlaying = false;
        }
    }

    @Override
    public void onNewComing() {
        // Starts the plain arrival banner chain only when none is running.
        if (!newComingPlaying) {
            newComingPlaying = true;
            showNewComing();
        }
    }

    private void showNewComing() {
        // An empty queue hides the banner and clears the flag; otherwise one arrival is animated
        // and its end calls back here.
        if (presenter.hasNewComing()) {
            animateNewComing();
        } else {
            newComingPlaying = false;
            mTvNewComing.setVisibility(View.GONE);
        }
    }

    private void animateNewComing() {
        ChatRoomMember newComing = presenter.pollNewComing();
        if (newComing != null) {

            // Levels of 1000 or more use the disabled icon set at level minus 1000. Example: 1003
            // loads "icon_chat_msg_vip_disable_%d" with 3, level 3 loads the normal icon 3, and 0
            // clears the image.
            String drawableNameFormat = "icon_chat_msg_vip_%d";
            int level = newComing.getMemberLevel();
            if (level >= 1000) {
                level = level - 1000;
                drawableNameFormat = "icon_chat_msg_vip_disable_%d";
            }
            if (level > 0) {
                Drawable vipLevelDrawable = DensityUtil.getDrawableByName(this,drawableNameFormat,level);
                // If no drawable matches the name, the banner keeps whatever image it showed
                // before.
                if (vipLevelDrawable != null) {
                    mTvNewComing.setImage(vipLevelDrawable);
                }
            } else {
                mTvNewComing.setImage(0);
            }

            String nick = newComing.getNick();
            // A nickname whose display length exceeds 20 is cut to its first 9 characters plus
            // "..."; the colour span below then covers the shortened nick.
            if (ImageUrlUtils.getDisplayLength(nick) > 20) {
                nick = nick.substring(0, 9) + "...";
            }
            mTvNewComing.setText(nick + " 进入聊天室");
            mTvNewComing.setSpanColor(0, nick.length(), getResources().getColor(R.color.chat_room_msg_nick_text));
            mTvNewComing.setVisibility(View.VISIBLE);
            // Fades in for 500ms, holds, then fades out from 2000ms to 2500ms; fillAfter keeps it
            // transparent until the next arrival restarts the set.
            AnimationSet animationSet = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
            alphaAnimation2.setDuration(500);
            alphaAnimation2.setStartOffset(2000);
            alphaAnimation2.setFillAfter(true);
            animationSet.addAnimation(alphaAnimation2);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of this animation pulls the next arrival, which keeps the chain
                    // going until the queue is empty.
                    showNewComing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mTvNewComing.startAnimation(animationSet);
        } else {
            mTvNewComing.setVisibility(View.GONE);
            newComingPlaying = false;
        }
    }

    /******************************
     * 聊天室礼物
     ******************************/

    private void showRedEnvelope() {
        // Checks for a queued reward before polling; with none, the banner is hidden and
        // redBackageShowing is cleared so the next onRewardArrived can restart the chain.
        if (presenter.hasRewardMessage()) {
            bindRedEnvelope();
        } else {
            redBackageShowing = false;
            mRlRedBackage.setVisibility(View.INVISIBLE);
        }
    }

    private void bindRedEnvelope() {
        ChatRoomMessage redEnvelopeMsg = presenter.pollRewardMessage();
        if (redEnvelopeMsg != null) {
            // The attachment is cast to ChatRoomAttachment2, so every message in the reward queue
            // must carry that attachment type.
            ChatRoomAttachment2 attachment = (ChatRoomAttachment2) redEnvelopeMsg.getAttachment();
            int giftAmount = attachment.getAmount();
            ChatRoomAttachmentType type = attachment.getType();
            // Only red envelope and score gift messages are displayed; any other type is skipped
            // by the call to showRedEnvelope at the end, which moves on to the next queued reward.
            if (type == ChatRoomAttachmentType.RED_ENVELOPE || type == ChatRoomAttachmentType.SCORE_GIFT) {

                // 根据不同的金额显示不同的动画
                RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = SendGiftLayout.getGiftById(attachment.getGiftId());
                // A full-screen animation dialog is picked by amount. For red envelopes the first
                // four checks match either the attachment amount or the gift price; the rest match
                // the gift price only. With no gift found the price is 0, so only the attachment
                // amount can match.
                AppCompatDialog animDialog = null;
                if (type == ChatRoomAttachmentType.RED_ENVELOPE) {
                    int amount = gift != null ? gift.price : 0;
                    if (giftAmount == 52000 || amount == 52000) {
                        animDialog = new GiftAnimDialog520(this);
                    } else if (giftAmount == 131400 || amount == 131400) {
                        animDialog = new GiftAnimDialog1314(this);
                    } else if (giftAmount == 321300 || amount == 321300) {
                        animDialog = new GiftAnimDialog3213(this);
                    } else if (giftAmount == 334400 || amount == 334400) {
                        animDialog = new GiftAnimDialog3344(this);
                    } else if (amount == 9900) {
                        animDialog = new GiftAnimDialog99(this);
                    } else if (amount == 18800) {
                        animDialog = new GiftAnimDialog188(this);
                    } else if (amount == 6600) {
                        animDialog = new GiftAnimDialog66(this);
                    } else if (amount == 3800) {
                        animDialog = new GiftAnimDialog38(this);
                    } else if (amount == 2100) {
                        animDialog = new GiftAnimDialog21(this);
                    }
                } else if (type == ChatRoomAttachmentType.SCORE_GIFT) {
                    int score = attachment.getScore();
                    // Score gifts get an animation dialog only when the score equals 20; other
                    // scores show the banner alone.
                    if (score == 20) {
                        animDialog = new GiftAnimDialog20Integral(this);
                    }
                }

                // The dialog is shown only while the activity is alive, and its dismissal also
                // calls showRedEnvelope.
                if (animDialog != null && !isFinishing() && !isDestroyed()) {
                    animDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showRedEnvelope();
                        }
                    });
                    if (!isFinishing()) {
                        animDialog.show();
                    }
                }

                // The banner text comes from buildRewardText and is set before the banner is made
                // visible.
                mTvChatGiftMessage.setText(buildRewardText(redEnvelopeMsg));
                mRlRedBackage.setVisibility(View.VISIBLE);
                AnimationSet buildDailogAnimation = null;
                // A known gift shows its image; without one the message is treated as a red
                // envelope and uses the built-in icons.
                if (gift != null) {
                    imageLoader.displayImage(ImageUrlUtils.getImageUrl(gift.image, ImageSize.SIZE_ORIGINAL), mIvRedImage, ImageOptions.getGiftOptions());
                    int count = attachment.getCount();
                    // For counts above 1 the banner does not slide in again; a 300ms alpha 1-to-1
                    // animation changes nothing on screen and acts as a timer whose end advances
                    // the queue.
                    if (count > 1) {
                        // 加数
                        mRlRedBackage.clearAnimation();
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", count));
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 1f);
                        alphaAnimation.setDuration(300);
                        alphaAnimation.setInterpolator(new LinearInterpolator());
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                showRedEnvelope();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        mRlRedBackage.startAnimation(alphaAnimation);
                    } else {
                        // 礼物
                        buildDailogAnimation = createRedEnvelopeAnim(false);
                        // A count of 1 slides the banner in and fades it out, and the count is
                        // shown as "x1".
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", count));
                    }

                } else { // 红包
                    buildDailogAnimation = createRedEnvelopeAnim(false);
                    // Older attachments have their amount formatted through MoneyUtils with a
                    // different icon; newer ones show the raw amount.
                    if (!attachment.isNewVersion()) {
                        mIvRedImage.setImageResource(R.mipmap.ic_red_backage_low_version);
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", MoneyUtils.formatMoney(giftAmount)));
                    } else {
                        mTvMoney.setText(String.format(Locale.CHINA, "x%s", giftAmount));
                        mIvRedImage.setImageResource(R.mipmap.ic_red_backage);
                    }
                }
                // The slide/fade set exists only when it was created above; its end pulls the next
                // reward.
                if (buildDailogAnimation != null) {
                    buildDailogAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showRedEnvelope();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mRlRedBackage.startAnimation(buildDailogAnimation);
                }
            } else {
                showRedEnvelope();
            }
        } else {
            mRlRedBackage.setVisibility(View.INVISIBLE);
            redBackageShowing = false;
        }
    }

    @NonNull
    protected AnimationSet createRedEnvelopeAnim(boolean isAdd) {
        AnimationSet buildDailogAnimation;
        // false: slides in from one width to the left over 300ms, then fades out over 2200ms,
        // ending at 2500ms. true: holds for 1000ms, then fades over 300ms.
        buildDailogAnimation = new AnimationSet(false);
        if (!isAdd) {
            // 左移入
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            buildDailogAnimation.addAnimation(translateAnimation);

            // 渐变出
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1f, 0f);
            alphaAnimation2.setStartOffset(300);
            alphaAnimation2.setDuration(2200);
            alphaAnimation2.setInterpolator(new AccelerateInterpolator());
            buildDailogAnimation.addAnimation(alphaAnimation2);
        } else {
            // 渐变出
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1f, 0);
            alphaAnimation2.setStartOffset(1000);
            alphaAnimation2.setDuration(300);
            alphaAnimation2.setInterpolator(new LinearInterpolator());
            buildDailogAnimation.addAnimation(alphaAnimation2);
        }
        return buildDailogAnimation;
    }

    protected SpannableStringBuilder buildRewardText(ChatRoomMessage msg) {
        // nick stays "" when the message has no remote extension; otherwise it is the extension's
        // "nickName", replaced by "您" when the current user sent the message.
        String nick = "";
        Map<String, Object> ext = msg.getRemoteExtension();
        if (ext != null) {
            nick = (String) ext.get("nickName");
            if (TextUtils.equals(msg.getFromAccount(), UserSession.getUserId())) {
                nick = "您";
            }
        }
        // The text is nick, " 打赏 ", then the gift description from the attachment.
        String text = nick + " 打赏 " + ((ChatRoomAttachment2) msg.getAttachment()).getGiftDesc();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foreground = new ForegroundColorSpan(getResources().getColor(R.color.chat_red_package_text));
        // The colour span covers the 3 characters right after the nick, which are the space and
        // the two-character verb. Example: nick "Ann" colours indices 3 to 6.
        spannableStringBuilder.setSpan(foreground, nick.length(), nick.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onRewardArrived() {
        // Starts the reward chain only when it is idle; later rewards wait in the presenter's
        // queue.
        if (!redBackageShowing) {
            redBackageShowing = true;
            showRedEnvelope();
        }
    }

    @Override
    public void showHelp() {
        // The help popup's background alpha is set to 0 before it is shown centred on the root
        // view.
        ChatRoomAudienceHelpPopWindow helpView = new ChatRoomAudienceHelpPopWindow(this);
        helpView.getBackground().setAlpha(0);
        helpView.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAnnouncement(String roomAnnouncement) {
        // A non-empty announcement is added to the list as a locally built text message; it is not
        // sent through the presenter.
        if (!TextUtils.isEmpty(roomAnnouncement)) {
            ChatRoomMessage announceMsg = ChatRoomMessageBuilder.createChatRoomTextMessage(roomInfo.roomId, roomAnnouncement);
            msgAdapter.appendMessage(announceMsg);
            msgAdapter.notifyMessageAdded();
        }
    }

    @Override
    public void setApplyMicEnabled(boolean isEnabled) {
        mIvApplyMic.setEnabled(isEnabled);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showRecommendRooms(SessionAttachment attachment) {
        // With no recommended rooms only the exit button is shown; otherwise the horizontal list
        // of rooms replaces it.
        if (CollectionUtils.isEmpty(attachment.getRoomList())) {
            mBtnCloseRoom.setVisibility(View.VISIBLE);
            mLlRecommendChatRoom.setVisibility(View.GONE);
        } else {
            mLlRecommendChatRoom.setVisibility(View.VISIBLE);
            mBtnCloseRoom.setVisibility(View.GONE);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
            mChatRoomEndGrid.setLayoutManager(layoutManager);
            List<RespChatRoomList.ChatRoomListEntity> roomList = attachment.getRoomList();
            final ChatRoomEndAdapter adapter = new ChatRoomEndAdapter(this, roomList);
            mChatRoomEndGrid.setAdapter(adapter);
            mChatRoomEndGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item except the last gets a 5dp right gap, so the list ends flush.
                    // Example: with 4 rooms, positions 0 to 2 get the gap and position 3 does not.
                    int itemCount = parent.getAdapter().getItemCount();
                    int itemViewAdapterPosition = parent.getChildAdapterPosition(view);
                    if (itemViewAdapterPosition != (itemCount - 1)) {
                        // 不是最后一项
                        outRect.right = DensityUtil.dip2px(AudienceActivity2.this, 5);
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RespChatRoomList.ChatRoomListEntity>() {
                @Override
                public void onItemClick(View view, int position, RespChatRoomList.ChatRoomListEntity entity, int viewType) {
                    // Picking a recommended room goes through enterRoom, which checks the global
                    // presenters before navigating.
                    RespChatRoomList.ChatRoomListEntity room = adapter.getItem(position);
                    enterRoom(room);
                }
            });
        }
    }

    @Override
    public void setIncomeVisibility(int visibility) {
        mLayoutChatRoomInCome.setVisibility(visibility);
        mIvChatRoomIntroduce.setVisibility(visibility);
    }

    @Override
    public void refreshGiftList() {
        mLayoutGiftTop.refresh();
    }

    @Override
    public void onMessagesReceived(List<ChatRoomMessage> msgList) {

        // The old size is taken before appending so the adapter can report the inserted range.
        // Example: 10 existing and 3 new messages give notifyAppended(10, 3) and a scroll to
        // position 12.
        int orginSize = messages.size();
        msgAdapter.appendMessages(msgList);
        msgAdapter.notifyAppended(orginSize, msgList.size());
        int rvItemCount = msgAdapter.getItemCount() - 1;
        mRvChatRoomMsg.scrollToPosition(rvItemCount);
    }

    @Override
    public void onDanmakuMessage(Map<String, Object> ext, final ChatRoomMessage message) {

        // Only messages whose "barrage" value is above 0 become danmaku; that value is passed on
        // as the price that decides its colours.
        final int barrage = ImageUrlUtils.toInt(ext.get("barrage"));
        if (barrage > 0) {
            // 弹幕
            final String headImg = (String) ext.get("headImg");
            // The danmaku is added only after the sender's head image finishes loading; a failed
            // load adds nothing, since only onLoadingComplete is overridden.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_100), ImageOptions.getDanmakuHeadOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    addDanmaku(message.getContent(), barrage, loadedImage);
                }
            });
        }
    }

    @Override
    public void setHaveSendApplyMic(boolean isSend) {
        mVSeatLayout.setHaveSendApplyMic(isSend);
    }

    @Override
    public void showSeatInfo(final RespChatInfo info) {
        // The popup is filled with the user info and given a transparent background before it is
        // shown centred on the root layout.
        ChatSeatInfoPopWindow chatSeatInfoPopWindow = new ChatSeatInfoPopWindow(this);
        chatSeatInfoPopWindow.show(null, 0, info);
        chatSeatInfoPopWindow.getBackground().setAlpha(0);
        chatSeatInfoPopWindow.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);
        chatSeatInfoPopWindow.setMenuListener(new ChatSeatInfoPopWindow.MenuListener() {
            @Override
            public void menuDetails(View v) {
                // Menu items are told apart by their string tags: user info, follow, and the gift
                // panel aimed at that user.
                String tag = (String) v.getTag();
                switch (tag) {
                    case "MENU_INFO":
                        // 查看用户信息
                        Navigator.toUserInfo(AudienceActivity2.this,info.userId);
                        break;

                    case "MENU_ATTENTION":
                        // 关注
                        AttentionApi2.follow(info.userId);
                        break;

                    case "MENU_PAY":
                        // 打赏
                        showGiftPanel(info.userId,info.nickName);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setIncome(int income) {
        // The income is shown as a plain integer.
        mIvChatRoomInCome.setText(String.format(Locale.CHINA, "%s", income));
    }

    /*
     * ******************************************* 麦序 ***********************************************
     */

    @Override
    public void onSeatChanged(int seatIndex, int micStatus) {
        // 麦序入座
        ChatRoomApplyInfo seatMember = mVSeatLayout.getSeatMember(micStatus); // 已在麦序的人
        // The member currently at index micStatus is looked up. If it is the current user, or the
        // seat is empty and micStatus equals mySeatIndex, the presenter updates the mic to
        // seatIndex first; the seat layout is updated in every case.
        if (seatMember != null) {
            if (TextUtils.equals(seatMember.getUserId(), UserSession.getUserId())) {
                // 自己
                presenter.updateMic(false, seatIndex, mySeatIndex);
            }
        } else {
            if (micStatus == mySeatIndex) {
                presenter.updateMic(false, seatIndex, mySeatIndex);
            }
        }
        mVSeatLayout.updateSeat(micStatus, seatIndex);
    }


    /**
     * Records two tracking events, shows the panel, then sets who receives the gift.
     */
    protected void showGiftPanel(String targetAccId,String targetNick) {
        EventTracker.onEvent(this, "RedpagePayment_Display");
        EventTracker.onEvent(this, "ChatRoom_Gift");
        mLayoutGiftTop.setVisibility(View.VISIBLE); // 显示礼物点击栏
        mLayoutGiftTop.setReceiver(targetAccId,targetNick);
    }




    /**
     * Draws every danmaku in drawDanmaku; the stroke and text overrides are left empty, so the
     * library's own text drawing adds nothing.
     */
    private SimpleTextCacheStuffer drawer = new SimpleTextCacheStuffer() {
        @Override
        public void drawStroke(danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float x, float textTop, Paint paint) {

        }

        @Override
        public void drawText(danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float x, float textTop, TextPaint paint, boolean fromWorkerThread) {
        }

        // Draws each danmaku as a rounded background, then the text, then the head bitmap. Every
        // size comes from userId, which addDanmaku sets to 26dp. userId is an int, so the divisions
        // truncate. With userId = 78 px: radius = 78 * 2 / 3 = 52, the background spans top + 13 to top
        // + 65 vertically, and its left edge is left + 39. The head bitmap covers left to left +
        // 78, so it overlaps the left end of the background.
        @Override
        public void drawDanmaku(danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean isSelected, danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig style) {
            //绘制背景
            Paint backPaint = new Paint();
            // The paint takes the text size from textSize before measuring, so textRect has the size of
            // the text that is drawn below. A different size here would misplace the background's
            // right edge and the text baseline.
            backPaint.setTextSize(danmaku.textSize);
            int radius = danmaku.userId * 2 / 3;
            Rect textRect = new Rect();
            // userHash holds the plain message text set by addDanmaku, and its bounds decide the
            // background width and text baseline.
            backPaint.getTextBounds(danmaku.userHash, 0, danmaku.userHash.length(), textRect);
            float bgLeft = left + danmaku.userId / 2;
            float bgTop = top + danmaku.userId / 6;
            // The right edge leaves room for half a head, a full head, the measured text and one
            // radius. With userId = 78, radius = 52 and text 200 px wide: left + 39 + 78 + 200 + 52 =
            // left + 369.
            float bgRight = left + danmaku.userId / 2 + danmaku.userId + textRect.width() + radius;
            float bgBottom = bgTop + danmaku.userId * 4 / 6;
            backPaint.setColor(danmaku.borderColor);
            backPaint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(bgLeft, bgTop, bgRight, bgBottom), radius, radius, backPaint);
            backPaint.setShader(null);

            //绘制文字
            backPaint.setColor(danmaku.textColor);
            // Worked example with userId = 78 and text 24 px high: textLeft = 52 / 2 + 78 = 104, and
            // the baseline is 78 - (39 - 12) = 51.
            float textLeft = radius / 2 + danmaku.userId;
            float textTop = danmaku.userId - (danmaku.userId / 2 - textRect.height() / 2);
            canvas.drawText(danmaku.userHash, textLeft, textTop, backPaint);

            //绘制缩略图
            float headRight = left + danmaku.userId;
            float headBottom = top + danmaku.userId;
            // The bitmap in tag is cast to Bitmap. addDanmaku fills tag from BitmapUtil.transform, so
            // every danmaku added there must carry a Bitmap in tag.
            canvas.drawBitmap((Bitmap) (danmaku.tag), null, new RectF(left, top, headRight, headBottom), backPaint);

        }
    };

    /**
     * Neither callback does any work, so cached danmaku need no preparation or release here.
     */
    private danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuListener = new danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(danmaku.danmaku.model.BaseDanmaku baseDanmaku, boolean fromSystem) {
            if (baseDanmaku.text instanceof Spanned) {
            }
        }

        @Override
        public void releaseResource(danmaku.danmaku.model.BaseDanmaku danmaku) {

        }
    };

    protected void initDanmaku() {
        // Duplicate merging is off so identical messages all show; scroll speed and text scale are
        // 1.2; drawing goes through the custom drawer above; line, overlap and margin settings
        // come from the maps and value below.
        danmakuContext = danmaku.danmaku.model.android.DanmakuContext.create();
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 0);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(5, true);

        danmakuContext.setDanmakuStyle(0, new float[]{0F})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(drawer, danmakuListener)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(20);
        // When the view is prepared, playback starts at the current clock time; when it finishes
        // drawing, it starts again so later danmaku still play.
        mVDanmaku.setCallback(new danmaku.controller.DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer danmakuInfo) {

            }

            @Override
            public void prepared() {
                mVDanmaku.start(System.currentTimeMillis());
            }

            @Override
            public void danmakuShown(danmaku.danmaku.model.BaseDanmaku danmakuInfo) {

            }

            @Override
            public void drawingFinished() {
                mVDanmaku.start();
            }
        });
        // The parser returns an empty collection, so the view starts with no items and every
        // danmaku comes through addDanmaku.
        mVDanmaku.prepare(new danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected danmaku.danmaku.model.android.Danmakus parse() {
                return new danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);
        mVDanmaku.showFPS(false);
        // Drawing cache is on, so each danmaku is drawn once through the drawer into a cache
        // rather than redrawn every frame.
        mVDanmaku.enableDanmakuDrawingCache(true);
    }

    protected void addDanmaku(String text, int danmakuPrice, Bitmap headImg) {
        // A danmaku built here is drawn by the drawer above. userId, userHash, textSize, textColor, borderColor and tag must all be set
        // before it is added.
        danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        danmaku.text = buildDanmakuText(text, headImg);
        // The drawer measures and paints userHash, not text, so the plain string is stored here.
        danmaku.userHash = text;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // userId holds the 26dp head size in pixels that the drawer uses for every measurement.
        danmaku.userId = DensityUtil.dip2px(this,26);
        danmaku.textColor = Color.WHITE;
        // Price 50 and 100 get the yellow text with their own translucent backgrounds; every other
        // price, 10 included, gets white text on a translucent black background.
        if (danmakuPrice == 50) {
            danmaku.textColor = 0xFFEDE73A;
            danmaku.borderColor = 0x6631033B;
        } else if (danmakuPrice == 100) {
            danmaku.textColor = 0xFFEDE73A;
            danmaku.borderColor = 0x8CC113E5;
        } else {
            danmaku.textColor = Color.WHITE;
            danmaku.borderColor = 0x80000000;
        }
        danmaku.textSize = DensityUtil.dip2px(this, 12);
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        // tag carries the transformed head bitmap that drawDanmaku casts back to Bitmap.
        danmaku.tag = BitmapUtil.transform(headImg);
        // The danmaku is timed 300ms after the view's current time, so it enters shortly after
        // being added.
        danmaku.setTime(mVDanmaku.getCurrentTime() + 300);
        mVDanmaku.addDanmaku(danmaku);
    }

    private SpannableStringBuilder buildDanmakuText(String text, Bitmap headImg) {
        // "bitmap" is a placeholder whose six characters are covered by an ImageSpan of the head
        // image; the message text follows it.
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        ssb.setSpan(new ImageSpan(this, headImg), 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(text);
        // A fully transparent background span covers the whole text, so no background colour shows
        // behind it.
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#00000000"));
        ssb.setSpan(backgroundColorSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    private void enterRoom(RespChatRoomList.ChatRoomListEntity room) {
        // Entering is refused while the app has a live presenter or when the room belongs to the
        // current user.
        if (AppApplication.chatRoomLivePresenter != null || TextUtils.equals(room.managerUserId, UserSession.getUserId())) {
            ToastUtils.show("请先关闭已开启的聊天室!");
        } else {
            // With no audience presenter, the chosen room is opened; with a presenter in the same
            // room, the room is opened with null room info.
            if (AppApplication.chatRoomAudiencePresenter == null || TextUtils.equals(room.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
                if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(room.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
                    Navigator.toChatRoom(this, null);
                } else {
                    Navigator.toChatRoom(this, room);
                }
            } else {
                // A presenter in another room exits that room before the new one is opened.
                AppApplication.chatRoomAudiencePresenter.exitRoom();
                Navigator.toChatRoom(this, room);
            }
        }
    }

    @Override
    public void exitPage() {
        closePage();
    }

    @Override
    public void onRoomClosed(int reason, long duration, int income, int userCount) {
        // A repeated close with reason 3 is ignored; the first close, and any close with another
        // reason, runs the steps below.
        if (reason == 3 && roomClosedHandled) {
            return; // 房间已处理过关闭消息
        }
        roomClosedHandled = true;
        closeKeyboardAndDialogs();
        EventBus.getDefault().post(new EventRefreshChatRoom());
        // The user leaves the mic first if on it, then the presenter is marked closed, exits the
        // room and releases its resources.
        if (presenter.isOnMic()) {
            // 下麦
            presenter.updateMic(true, 0, mySeatIndex);
        }

        presenter.setRoomClosed(true);
        presenter.exitRoom();
        presenter.releaseResources();

        // Reason 1 shows the end page with stats and clears the global audience presenter; other
        // reasons remove the room and show a dialog that cannot be dismissed except by its button,
        // which leaves the room.
        if (reason == 1) {
            showRoomEndPage(duration, income, userCount);
            AppApplication.chatRoomAudiencePresenter = null;
            if (presenter != null) {
                presenter.leaveRoom();
            } else {
                onDestroy();
            }
           presenter.removeRoom(roomInfo.roomId);
        } else {
            presenter.removeRoom(roomInfo.roomId);
            AppCompatDialog dialog = DialogUtils.createAlertDialog(this, "该聊天室已关闭", "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.leaveRoom();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }
    }


    private void showRoomEndPage(long duration, int income, int userCount) {
        if (presenter != null) {
        }
        mVSeatLayout.setVisibility(View.GONE);
        mPreparedText.setVisibility(View.GONE);
        mMessageActivityBottomLayout.setVisibility(View.GONE);
        mLayoutRoomEnd.setVisibility(View.VISIBLE);

        mTvNickName.setText(roomInfo.managerNickName);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(roomInfo.managerHeadImg,ImageSize.SIZE_200),mIvHeadView, ImageOptions.getAvatarOptions());
        // duration is in seconds. Example: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and
        // second 5, shown as "01:02:05".
        int hour = (int) (duration / 60 / 60);
        int minute = (int) ((duration - hour * 60 * 60) / 60);
        mTvRoomRedEnvelopeCount.setText(String.valueOf(income));
        mTvRoomJoinPeopleCount.setText(String.valueOf(userCount));
        mTvRoomDuration.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, (int) (duration - hour * 60 * 60 - minute * 60)));
        mLayoutChatRoomParty.setVisibility(View.GONE);
        mTvChatNameType.setText(roomInfo.typeName);

        // typeColor must be a decimal integer string. Its hex form, padded to at least 6 digits,
        // is used as the colour, so it must come to 6 or 8 hex digits. For example, "16711680"
        // becomes "ff0000" and then "#ff0000". A non-numeric value, or one of 7 digits, makes this line throw.
        Drawable drawable = DensityUtil.createRoundDrawable(this, Color.parseColor(String.format(Locale.CHINA, "#%06x", Integer.valueOf(roomInfo.typeColor))), 10);
        mTvChatNameType.setBackground(drawable);
        // The text colour is chosen by DensityUtil from the same integer typeColor used for the
        // background.
        mTvChatNameType.setTextColor(DensityUtil.getTextColor(Integer.valueOf(roomInfo.typeColor)));
    }

    @Override
    public void showActiveList(List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> activeList) {
        // 显示房间的活动信息
        mLayoutChatRoomParty.setVisibility(View.VISIBLE);
        // 布局活动数据
        ChatRoomActivePagerAdapter adapter = new ChatRoomActivePagerAdapter(this,activeList);
        // The pager adapter is set before the indicator is attached, since the indicator is bound
        // to the pager.
        mVpChatRoomParty.setAdapter(adapter);
        mPagerIndicator.setViewPager(mVpChatRoomParty);
    }

    @Override
    public void onMicConnected() {
        // The mic button is enabled whether or not an application was sent.
        mIvApplyMic.setEnabled(true);
        if (!presenter.haveSendApplyMic) { // 未申请的状态
            // If this user never applied for the mic, the connection is answered by sending the
            // REJECT_CONNECTING command to the room manager.
            ChatRoomApi.getInstance().sendCommand(presenter.managerAccount, presenter.chatRoomId, ChatRoomCommand.REJECT_CONNECTING.getValue(),null,true,null);
        } else {
            // After an application, the audience role is switched off, the seat flag is set on the
            // presenter, and the seat layout and mic button are updated to match.
            AVChatManager.getInstance().enableAudienceRole(false);
            presenter.isOnSeat = true;
            setOnSeat(presenter.isOnSeat);
            updateMicState(presenter.isOnSeat,false);
        }
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.iv_back_new, R.id.iv_close, R.id.iv_send_text, R.id.iv_send_gift, R.id.iv_apply_mic, R.id.iv_make_order, R.id.tv_send_msg,
            R.id.iv_chat_room_income, R.id.iv_chat_room_introduce, R.id.message_list_view_layout, R.id.btn_close_room})
    public void onClick(View v) {
        // Click handlers bound by ButterKnife for the buttons listed in @OnClick.
        switch (v.getId()) {
            case R.id.iv_back_new:
                onBackPressed();
                break;
            // Puts the action bar back, hides the gift panel and keyboard, then opens the action
            // menu.
            case R.id.iv_close:
                mLayoutActionBar.setVisibility(View.VISIBLE);
                mLayoutGiftTop.setVisibility(View.GONE);
                DensityUtil.hideKeyboard(this, mEditTextMessage);
                onKeyboardVisibilityChanged(false);
                showActionMenu();
                break;

            // Makes the edit box focusable, focuses it and shows the keyboard, then switches the
            // bottom area to the input board.
            case R.id.iv_send_text:
                EventTracker.onEvent(this, "ChatRoom_Msg");
                // 显示键盘
                mEditTextMessage.setFocusableInTouchMode(true);
                mEditTextMessage.requestFocus();
                DensityUtil.showKeyboard(this, mEditTextMessage);
                onKeyboardVisibilityChanged(true);
                break;

            case R.id.iv_send_gift:
                //礼物
                showGiftPanel(roomInfo.managerUserId,roomInfo.managerNickName);
                break;

            // Toggles local audio mute and mirrors it on the presenter. Once updateMicState has
            // run, its own listener replaces this binding on the mic button, since a view keeps a
            // single click listener.
            case R.id.iv_apply_mic:
                //开麦或者闭麦
                if (AVChatManager.getInstance().isLocalAudioMuted()) { // 关闭音频采集
                    mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_open);
                    AVChatManager.getInstance().muteLocalAudio(false);
                    ToastUtils.show("开麦成功");
                    presenter.setMicMuted(false);
                } else {
                    AVChatManager.getInstance().muteLocalAudio(true);
                    mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_close);
                    ToastUtils.show("禁麦成功");
                    presenter.setMicMuted(true);
                }
                break;

            case R.id.iv_make_order:
                //约TA
                EventTracker.onEvent(this, "ChatRoom_Order");
                // Opens the order screen for the room manager with an empty extra argument.
                Navigator.toMakeOrder(this, roomInfo.managerUserId,"");
                break;

            case R.id.tv_send_msg:
                //发送聊天信息
                sendMessage();
                break;

            case R.id.iv_chat_room_income:
                EventTracker.onEvent(this, "ChatRoom_ContributionList_Click");
                Navigator.toContributionList(this, roomInfo.roomId);
                break;

            case R.id.iv_chat_room_introduce:
                // Does nothing when the room has no intro URL.
                if (!TextUtils.isEmpty(roomIntroUrl)) {
                    Navigator.toWebPage(this,roomIntroUrl,"玩法介绍");
                    EventTracker.onEvent(this, "ChatRoom_Introduction");
                }
                break;

            // Tapping the empty message area closes the input board and hides the soft keyboard.
            case R.id.message_list_view_layout:
                // 空白区域
                onKeyboardVisibilityChanged(false);
                DensityUtil.hideSoftInput(this);
                break;

            // Leaves the room through the presenter, then records the event.
            case R.id.btn_close_room:
                closeRoom();
                EventTracker.onEvent(this, "ChatRoom_Closed");
                break;
        }
    }


    public void showActionMenu() {
        ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(rootView.getContext(), new String[]{"分享房间", "举报房间", "退出房间"});
        itemMenuPopWindow.getBackground().setAlpha(0);
        itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                // Index 0 runs showLeaveConfirm, 1 opens the report menu and 2 opens the share
                // dialog; the last two run only while the root layout is bound.
                switch (item) {
                    case 0:
                        showLeaveConfirm();
                        break;

                    case 1:
                        if (mAudienceLayout != null) {
                            showReportMenu();
                        }
                        break;

                    case 2:
                        if (mAudienceLayout != null) {
                            showShareDialog();
                        }
                        break;
                }
            }
        });
        itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showReportMenu() {
        ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(this, new String[]{"广告欺诈", "淫秽色情", "骚扰谩骂", "反动政治"});
        itemMenuPopWindow.getBackground().setAlpha(0);
        itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                // Each index maps to the reason text at the same position in the menu; any other
                // index reports an empty reason.
                String reason = "";
                switch (item) {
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
                presenter.report(reason);
            }
        });
        itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showShareDialog() {
        // Each share helper is fetched and initialised with this activity on every call before the
        // dialog is shown.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(this);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(this);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(this);

        shareDialog = new ShareDialog();
        shareDialog.setShareParams(10, 0, null);
        shareDialog.show(getSupportFragmentManager(), "share");
        final String title = roomInfo.managerNickName + "向你发送了一个聊天室互动邀请!";
        // The share link is built by substituting the room id into the "${roomId}" placeholder of
        // a fixed link template.
        final String link = "http://share.example/chatroom/chatRoomShare/${roomId}".replace("${roomId}", roomInfo.roomId);
        final String headImg = roomInfo.managerHeadImg;
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String type) {
                // Branches on the share type string from the dialog; every branch uses the same
                // title and link.
                switch (type) {
                    case "SHARE_WX_FIREND":// 微信好友
                        wechatShare.shareToSceneSession(title, "星语,寻找你的专属女神", link, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_CIRCLE": // 朋友圈
                        wechatShare.shareToTimeline(title, "还不快去围观?", link, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ": // QQ
                        tencentShare.shareToQQ(title, "还不快去围观?", link, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object response) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_QQ_ZONE": // QQ空间
                        tencentShare.shareToQzone(title, "还不快去围观?", link, ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object response) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB": // 微博
                        // The text for this target is title, link and a fixed mention; the
                        // original-size head image is loaded first and the share runs only when
                        // the load completes.
                        final String text = title + link + " @星语APP";
                        imageLoader.loadImage(ImageUrlUtils.getShareImageUrl(headImg, ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                                weiboShare.share(text, loadedImage);
                            }
                        });
                        break;

                    case "SHARE_LINK": // 复制链接
                        // Copies only the link to the clipboard.
                        DensityUtil.copyToClipboard(AudienceActivity2.this, link);
                        break;
                }
            }
        });
    }

    @Override
    public void setAudienceMember(ChatRoomApplyInfo currMember) {
        mVSeatLayout.setAudienceMember(currMember);
    }

    @Override
    public RespSystemConfig.SysConfigEntity.GiftInfoEntity getGiftById(String giftId) {
        return SendGiftLayout.getGiftById(giftId);
    }


    @Override
    public void setOnSeat(boolean onMic) {
        mVSeatLayout.setIsOnSeat(onMic);
    }

    @Override
    public void updateMicState(boolean onMic, boolean isOwnerAudio) {
        // On the mic, the presenter is marked on mic and the button toggles local audio mute. Off
        // the mic, the button opens a one-item menu whose only entry applies for a seat.
        if (onMic) { // 已上麦
            presenter.setOnMic(true); // 上麦
            mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_close);
            mIvApplyMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 控制开麦和禁麦
                    if (AVChatManager.getInstance().isLocalAudioMuted()) { // 关闭音频采集
                        mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_open);
                        AVChatManager.getInstance().muteLocalAudio(false);
                        ToastUtils.show("开麦成功");
                        presenter.setMicMuted(false);
                    } else {
                        AVChatManager.getInstance().muteLocalAudio(true);
                        mIvApplyMic.setImageResource(R.mipmap.ic_mic_aud_close);
                        ToastUtils.show("禁麦成功");
                        presenter.setMicMuted(true);
                    }
                }
            });
        } else {
            EventTracker.onEvent(this, "ChatRoom_Apply");
            mIvApplyMic.setImageResource(R.drawable.selector_chat_room_apply_mic);
            mIvApplyMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(AudienceActivity2.this, new String[]{"申请上麦"});
                    itemMenuPopWindow.getBackground().setAlpha(0);
                    itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer item) {
                            switch (item) {
                                case 0:
                                    // Applies through the seat layout, which reports success to
                                    // the callback set in initSeatAndInputViews.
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
    public void setSeatsEnabled(boolean isEnabled) {
        mVSeatLayout.setAllSeatsEnabled(isEnabled);
    }

    @Override
    public void onRoomPrepared() {
        // Hides the loading dialog and the "preparing" text, then shows the seats.
        hideLoading();
        mPreparedText.setVisibility(View.GONE);
        mVSeatLayout.setVisibility(View.VISIBLE);
    }

    private void closeKeyboardAndDialogs() {
        // 关闭键盘
        DensityUtil.hideKeyboard(this, mEditTextMessage);
        // The keyboard is always hidden; the reward dialog is dismissed only when it is added; the
        // seat popup is dismissed in every case.
        if (redEnvelopeDialog != null && redEnvelopeDialog.isAdded()) {
            // 关闭打赏弹窗
            redEnvelopeDialog.dismiss();
        }

        // 关闭麦序弹窗
        mVSeatLayout.dismissPopup();
    }

    private void closeRoom() {
        // Leaving is handed entirely to the presenter.
        presenter.leaveRoom();
    }

    private void showLeaveConfirm() {
        // Cancel does nothing; confirm leaves the room through closeRoom.
        DialogUtils.createConfirmDialog(this, "确定离开聊天室吗? ", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeRoom();
            }
        }).show();
    }

    /**
     * true：键盘处理事件， false：聊天室房间处理
     */
    @Override
    public boolean onKeyboardVisibilityChanged(boolean show) {
        // Returns true when the board was closed here, or whatever the gift panel reports while it
        // is showing.
        boolean handled = false;
        // While the gift panel is showing, keyboard changes are handed to it and the input board
        // is left alone.
        if (!mLayoutGiftTop.isShowing()) { // 礼物列表布局是否在显示，未显示
            if (show) {
                // Showing the keyboard swaps the action bar for the input board and resets danmaku
                // mode to off; the switch listener restores the 60dp margin when the state
                // actually changes.
                mLayoutActionBar.setVisibility(View.GONE);
                mVSeatLayout.setSeatsVisible(true);
                mLlSendMsgBoard.setVisibility(View.VISIBLE);
                // 设置弹幕初始金额
                mRgDanmuPrise.setVisibility(View.GONE);
                mSwitchBtnDanmu.setChecked(false);
                // A chosen price is kept across openings. Example: 50 stays 50, while 0 becomes
                // 10.
                danmuPrice = danmuPrice != 0 ? danmuPrice : 10;
            } else {
                // Hiding is handled only when the input board is visible; otherwise nothing
                // changes and the method returns false.
                if ((mLlSendMsgBoard.getVisibility() == View.GONE || mLlSendMsgBoard.getVisibility() == View.INVISIBLE)) {
                    // do nothing
                } else {
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                    mVSeatLayout.setSeatsVisible(false);
                    mLlSendMsgBoard.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMessageListViewLayout.getLayoutParams();
                    // The 105dp danmaku margin is put back to 60dp; any other margin is left as
                    // is.
                    if (lp.bottomMargin == DensityUtil.dip2px(this, 105)) {
                        lp.bottomMargin = DensityUtil.dip2px(this, 60);
                        mMessageListViewLayout.setLayoutParams(lp);
                    }
                    handled = true;
                }
            }
        } else {
            handled = mLayoutGiftTop.onKeyboardChanged(show);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // The base class teardown runs before this activity's own cleanup.
        super.onDestroy();
        // The message list is cleared after super.onDestroy. mVDanmaku.stop() runs without a null
        // check, so the danmaku view is expected to be bound.
        messages.clear();
        mVDanmaku.stop();
        // Clears the audience seats when the seat layout is bound.
        if (mVSeatLayout != null) {
            mVSeatLayout.resetAudienceSeats();
        }

        // Releases the keyboard helper created in initSeatAndInputViews, if one was made.
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards each lifecycle step to the presenter after the base class has handled it.
        presenter.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // When minimizing is allowed, the keyboard is hidden and the room is minimized only if
            // the keyboard is not reported as showing, so a back press while typing closes the
            // keyboard first. Otherwise back leaves the room.
            if (presenter.canMinimize) {
                EventTracker.onEvent(activity, "ChatRoom_Minimize");
                DensityUtil.hideKeyboard(activity, mEditTextMessage);
                if (!keyboardHelper.isKeyboardShowing()) {
                    presenter.minimize();
                    super.onBackPressed();
                }
            } else {
                presenter.leaveRoom();
            }
        } else {
            // With no presenter, the default back handling runs.
            super.onBackPressed();
        }
    }

}
