/*
 * Drives the logged-in user's own-profile tab: profile header, sign-in reward line, earnings
 * ranking avatars, red dots and the rows that open wallet, order, chatroom and other screens.
 * createView inflates the layout and binds the annotated fields, and initView registers with
 * EventBus and attaches a MineTabPresenter that reports back through showUserInfo,
 * showIntegralStatus and onSignInSuccess. refreshState, onResume and onHiddenChanged trigger
 * presenter loads, while @Subscribe handlers patch single views and fields of the shared
 * UserSession login record as events arrive. Many handlers read UserSession.getLoginInfo() without
 * a null check, so they rely on a login record being present.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventScoreSignState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.presenter.MineTabPresenter;
import com.elnedex.yuebaobao.presenter.contract.MineTabView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LeadTipView;
import com.elnedex.yuebaobao.ui.view.LineView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineTabFragment extends BaseFragment3 implements MineTabView {
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;

    @Bind(R.id.ll_mine_baby)
    LinearLayout mLlMineBaby;

    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_sex_and_age)
    SexAndAgeView mTvSexAndAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.v_order)
    LineView mVOrder;
    @Bind(R.id.v_apply_baobao)
    LineView mVApplyBaobao;
    @Bind(R.id.v_contribute)
    RelativeLayout mVContribute;
    @Bind(R.id.ll_attestation)
    LinearLayout llAttestation;
    @Bind(R.id.rl_header)
    RelativeLayout mRlHeader;
    @Bind(R.id.v_bind_phone)
    LeadTipView mVBindPhone;
    @Bind(R.id.layout_income_top)
    RelativeLayout mLayoutIncomeTop;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.v_header_hint)
    LeadTipView mVHeaderHint;
    /**
     * Voucher red dot: shown from the voucher_tip preference or a type 8 notice, hidden by
     * refreshHeader when the session's voucherCount is 0.
     */
    @Bind(R.id.v_red_dot)
    View mVRedDot;


    @Bind(R.id.v_mine_chatroom)
    LineView mVMineChatroom;
    @Bind(R.id.v_mine_video)
    LineView mVMineVideo;

    @Bind(R.id.layout_wallet_info)
    LinearLayout mLayoutWalletInfo;

    @Bind(R.id.v_income_red_dot)
    View mVIncomeRedDot;
    @Bind(R.id.v_invitation_red_dot)
    View mInvitationRedDot;

    @Bind(R.id.tv_baobao_invite)
    ImageTextView mVMineInvitationFriend;
    @Bind(R.id.v_vip_level)
    LineView mVVipLevel;
    @Bind(R.id.v_mine_integral)
    LineView mMineIntegral;

    @Bind(R.id.tv_signin_state)
    RichTextView mTvSigninState;
    @Bind(R.id.iv_to_sigin)
    ImageView mIvToSigin;

    @Bind(R.id.v_mine_gift)
    LineView mVMineGift;

    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mSystemHolder;

    /**
     * Created in initView; the loads and the sign-in go through it, so methods that call it assume
     * initView already ran.
     */
    private MineTabPresenter mPresenter;
    /**
     * Re-fetched on each refreshState with the current user id, so preferences are read for
     * whichever user is logged in at that moment.
     */
    private PreferenceHelper mPreferences;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so no container layout params are applied here;
        // ButterKnife.bind must run before any bound field is used.
        View view = inflater.inflate(R.layout.fragment_tab_mine, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        mPresenter = new MineTabPresenter();
        mPresenter.attachView(this);
        mVMineGift.setVisibility(View.VISIBLE);
        mSystemHolder.applyStatusBar(Color.WHITE);
    }


    @Override
    protected void refreshState() {
        // Reloads user info on each call, then sets the voucher red dot from the stored
        // voucher_tip flag, which defaults to hidden when the flag was never written.
        mPreferences = PreferenceHelper.getInstance(getContext(), UserSession.getUserId());
        mPresenter.loadUserInfo();
        if (mPreferences.getBoolean("voucher_tip", false)) {
            mVRedDot.setVisibility(View.VISIBLE);
        } else {
            mVRedDot.setVisibility(View.GONE);
        }

        // With no login record the service-only section and chatroom row are removed and the
        // invite entry is made INVISIBLE, which keeps its space in the layout. A logged-in user
        // whose isService is not "1" falls through both branches, so these three views keep
        // whatever visibility they already had.
        if (UserSession.getLoginInfo() == null) {
            //未登录
            mLlMineBaby.setVisibility(View.GONE);
            mVMineChatroom.setVisibility(View.GONE);
            mVMineInvitationFriend.setVisibility(View.INVISIBLE);
        } else {
            //已登录
            if (TextUtils.equals(UserSession.getLoginInfo().isService, "1")) {
                mLlMineBaby.setVisibility(View.VISIBLE);
                mVMineChatroom.setVisibility(View.VISIBLE);
                if (TextUtils.equals(UserSession.getInviteState(), "1")) {
                    mVMineInvitationFriend.setVisibility(View.VISIBLE);
                } else {
                    mVMineInvitationFriend.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before ButterKnife.unbind stops event delivery to this fragment before its
        // view fields are set to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab brought back with show/hide does not get onResume, so the header and sign-in info
        // are refreshed here too; onResume covers the fragment resuming along with its host.
        if(!hidden){
            refreshHeader();
            mPresenter.loadSignInInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHeader();
        mPresenter.loadSignInInfo();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @OnClick({R.id.v_header_hint, R.id.layout_profile, R.id.tv_baobao_setting, R.id.tv_baobao_invite, R.id.v_order,
            R.id.v_apply_baobao, R.id.iv_setting, R.id.tv_my_diamond, R.id.tv_my_voucher, R.id.v_contribute, R.id.tv_my_balance,
            R.id.tv_my_income, R.id.v_mine_video, R.id.v_mine_dynamic, R.id.v_bind_phone, R.id.v_mine_chatroom, R.id.tv_baobao_receive_record,
            R.id.v_vip_level, R.id.iv_to_sigin, R.id.v_mine_integral, R.id.v_mine_gift})
    public void onClick(View view) {
        // One handler for all 21 clickable ids; most cases log an EventTracker event and then open
        // a screen through Navigator, while a few skip tracking or only change this view.
        switch (view.getId()) {
            case R.id.v_mine_dynamic:
                EventTracker.onEvent(getContext(), "My_MyDynamic");
                Navigator.toMyDynamic(getActivity());
                break;
            case R.id.layout_profile:
                EventTracker.onEvent(getActivity(), "My_ModifyData");
                Navigator.toEditProfile(getActivity());
                break;
            case R.id.tv_baobao_receive_record:
                EventTracker.onEvent(getActivity(), "GiveMeOrder_Information");
                Navigator.toReceiveRecord(getActivity());
                break;
            case R.id.tv_my_balance:
                EventTracker.onEvent(getActivity(), "My_AccountBalance");
                Navigator.toBalance(getActivity());
                break;
            case R.id.v_vip_level:
                EventTracker.onEvent(getContext(), "MY_MyRank_Click");
                Navigator.toVipLevel(getActivity());
                break;
            case R.id.iv_setting:
                EventTracker.onEvent(getActivity(), "My_SetUp");
                Navigator.toSetting(getActivity());
                break;
            case R.id.iv_to_sigin:
                // A logged-out user gets no response. Only status "2" asks the presenter to sign
                // in; any other status shows the already-claimed-today toast.
                if (UserSession.getLoginInfo() == null) break;
                if (TextUtils.equals(UserSession.getLoginInfo().signInStatus, "2")) {
                    mPresenter.signIn();
                } else {
                    ToastUtils.show("今日已领取");
                }
                break;
            case R.id.tv_my_diamond:
                EventTracker.onEvent(getContext(), "Me_Diamond");
                Navigator.toDiamond(getActivity());
                break;
            case R.id.tv_my_voucher:
                EventTracker.onEvent(getActivity(), "Coupon");
                Navigator.toVoucher(getActivity());
                break;
            case R.id.v_apply_baobao:
                EventTracker.onEvent(getActivity(), "BecomeBaby");
                Navigator.toApplyBaobao(getActivity());
                break;
            case R.id.v_order:
                EventTracker.onEvent(getActivity(), "OrdersCentre");
                // The starting tab depends on mVOrder's unread state: getShowUreadState returning
                // 0 gives index 1, any other value keeps 0. The pending page is recorded before
                // navigating.
                int selectedIndex = 0;
                if (mVOrder.getShowUreadState() == 0) {
                    selectedIndex = 1;
                }
                Navigator.setPendingPage(true, selectedIndex);
                Navigator.toOrderCenter(getActivity());
                break;
            case R.id.v_mine_chatroom:
                EventTracker.onEvent(getActivity(), "MY_OpenMyChatroom_Click");
                // Reads roomId without a null check on the login record. An empty room id opens
                // the create screen; a room id equal to the app-wide chatRoomLivePresenter's
                // roomId returns to that running chatroom; any other id enters the user's own
                // room.
                if (TextUtils.isEmpty(UserSession.getLoginInfo().roomId)) {
                    //创建聊天室
                    Navigator.toCreateChatroom(getActivity());
                } else {
                    if (AppApplication.chatRoomLivePresenter != null
                            && TextUtils.equals(AppApplication.chatRoomLivePresenter.roomId, UserSession.getLoginInfo().roomId)) {
                        Navigator.toCurrentChatroom(getActivity(), null);
                    } else {
                        Navigator.toEnterMyChatroom(getActivity());
                    }
                }
                break;
            case R.id.v_mine_video:
                EventTracker.onEvent(getActivity(), "MY_MyVideo_Click");
                Navigator.toMyVideo(getActivity());
                break;
            case R.id.tv_my_income:
                EventTracker.onEvent(getActivity(), "MY_MyIncome");
                Navigator.toIncome(getActivity());
                break;
            case R.id.tv_baobao_setting:
                //宝宝设置页面
                EventTracker.onEvent(getActivity(), "ServiceSetting");
                Navigator.toServiceSetting(getActivity());
                break;
            case R.id.v_contribute:
                //贡献榜单
                EventTracker.onEvent(getActivity(), "ContributionRanking");
                Navigator.toContribution(getActivity());
                break;
            case R.id.v_bind_phone:
                // As with the order row, a pending page (index 2) is recorded before the
                // bind-phone screen opens.
                Navigator.setPendingPage(true, 2);
                Navigator.toBindPhone(getActivity());
                break;

            case R.id.tv_baobao_invite:
                //宝宝邀请好友
                Navigator.toInviteFriend(getActivity());
                break;
            case R.id.v_mine_integral:
                Navigator.toIntegral(getActivity());
                break;
            case R.id.v_mine_gift:
                Navigator.toMyGift(getContext(), 0);
                break;
            case R.id.v_header_hint:
                // Tapping the hint only dismisses it; nothing is tracked or opened.
                mVHeaderHint.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Picks the row caption by whether the login record has a room id: a non-empty id gives the
     * open-my-chatroom text, and an empty or null id gives the create text.
     */
    private void updateChatroomText(RespLogin login) {
        if (!TextUtils.isEmpty(login.roomId)) {
            mVMineChatroom.setText("开启我的聊天室");
        } else {
            mVMineChatroom.setText("创建我的聊天室");
        }
    }

    /**
     * setVipLevel runs first, and for an empty, null or "0" level the icon is then overridden to
     * 0; level "3" keeps whatever icon setVipLevel chose.
     */
    private void updateVipLevel(String level) {
        mTvVipLevel.setVipLevel(level);
        if (TextUtils.isEmpty(level) || TextUtils.equals(level, "0")) {
            mTvVipLevel.setVipIcon(0);
        }
    }

    @Override
    public void showUserInfo(Object data) {
        // The instanceof test already rejects null; data that is not a RespLogin is ignored.
        if (data != null && data instanceof RespLogin) {
            RespLogin user = (RespLogin) data;
            ImageLoader2.display(ImageUrlUtils.getThumbUrl(user.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.headOptions());
            mTvNickName.setText(user.nickName);
            mTvSexAndAge.setSexAndAgeFromString(user.sex, user.age);
            //vip信息
            updateVipLevel(user.costLevel);
            if (TextUtils.equals(user.isVeritified, "1")) {
                //已认证
                llAttestation.setVisibility(View.VISIBLE);
            } else {
                //未认证
                llAttestation.setVisibility(View.GONE);
            }

            // Any status other than "1", null included, is treated as not signed in. In both
            // branches the second setSpanSize argument equals the character length of the text's
            // first line (3 and 4), so rewording a first line means changing that number.
            if (TextUtils.equals(user.signInStatus, "1")) {
                //已签到
                mTvSigninState.setText("已签到\n明天签到+" + user.signInReward);
                mTvSigninState.setSpanSize(0, 3, 14);
            } else {
                //未签到
                UserSession.getLoginInfo().signInReward = user.signInReward;
                mTvSigninState.setText("点击签到\n+" + user.signInReward);
                mTvSigninState.setSpanSize(0, 4, 14);
            }

            //收益排行
            if (!CollectionUtils.isEmpty(UserSession.getLoginInfo().incomeTop3)) {
                mLayoutIncomeTop.setVisibility(View.VISIBLE);
                // Walks from the last entry to the first, so entry 0 is added last and
                // RelativeLayout draws it above the others. Each avatar is 26dp square and starts
                // 20dp*i from the start edge: entries 0, 1 and 2 start at 0, 20 and 40dp, so each
                // overlaps the next by 6dp. Only indices 0 to 2 get a border color, while the 1dp
                // border width is set on each entry.
                for (int i = UserSession.getLoginInfo().incomeTop3.size() - 1; i >= 0; i--) {
                    RespLogin.IncomeTopEntity entity = UserSession.getLoginInfo().incomeTop3.get(i);
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    int size = DensityUtil.dp2px(getContext(), 26);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);

                    if (i == 0) {
                        circleImageView.setBorderColor(Color.parseColor("#F7AC01"));
                    } else if (i == 1) {
                        circleImageView.setBorderColor(Color.parseColor("#C8C9C9"));
                    } else if (i == 2) {
                        circleImageView.setBorderColor(Color.parseColor("#B56214"));
                    }
                    circleImageView.setBorderWidth(DensityUtil.dp2px(getContext(), 1));

                    params.setMarginStart(DensityUtil.dp2px(getContext(), 20) * i);
                    ImageLoader2.display(ImageUrlUtils.getThumbUrl(entity.headImg, ImageSize.SIZE_100), circleImageView, ImageOptions.smallHeadOptions());
                    mLayoutIncomeTop.addView(circleImageView, params);
                }
            } else {
                mLayoutIncomeTop.setVisibility(View.GONE);
            }


            //聊天室文字
            updateChatroomText(user);


        }
    }


    @Subscribe
    public void onEventMainThread(EventScoreSignState signState) {
        //2：未领取  1：已领取
        mTvSigninState.setText("已签到\n明天签到+" + signState.nextSignInReward);
        mTvSigninState.setSpanSize(0, 3, 14);
        UserSession.getLoginInfo().signInStatus = "1";
    }

    @Subscribe
    public void onEventMainThread(EventModifyProfile event) {
        // NICK, HEADER and SEX also ask NimSessionManager to refresh its user info; AGE changes
        // only this view.
        switch (event.type) {
            case NICK:
                mTvNickName.setText(event.content);
                NimSessionManager.getInstance().refreshUserInfo();
                break;
            case HEADER:
                EventTracker.onEvent(getActivity(), "Remind_EditProfileHead_Close");
                // Loads the new head image through getRefreshedThumbUrl rather than getThumbUrl,
                // and dismisses the head-image hint because the image has just changed.
                ImageLoader2.display(ImageUrlUtils.getRefreshedThumbUrl(UserSession.getHeadImg(), ImageSize.SIZE_200), mIvHeadView, ImageOptions.headOptions());
                NimSessionManager.getInstance().refreshUserInfo();
                mVHeaderHint.setVisibility(View.GONE);
                break;
            case AGE:
                // AGE takes the age from the event but the sex from the session: sex "1" uses the
                // _male background, "2" the _female one, and any other value hides the badge.
                if (TextUtils.equals(UserSession.getLoginInfo().sex, "1")) {
                    mTvSexAndAge.setText(String.valueOf(event.age));
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_male);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(UserSession.getLoginInfo().sex, "2")) {
                    mTvSexAndAge.setText(String.valueOf(event.age));
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_female);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else {
                    mTvSexAndAge.setVisibility(View.GONE);
                }
                break;
            case SEX:
                // SEX reads both sex and age from the session, so the session must already hold
                // the new sex when this event arrives.
                if (TextUtils.equals(UserSession.getLoginInfo().sex, "1")) {
                    NimSessionManager.getInstance().refreshUserInfo();
                    mTvSexAndAge.setText(UserSession.getLoginInfo().age + "");
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_male);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(UserSession.getLoginInfo().sex, "2")) {
                    NimSessionManager.getInstance().refreshUserInfo();
                    mTvSexAndAge.setText(UserSession.getLoginInfo().age + "");
                    mTvSexAndAge.setBackgroundResource(R.drawable.shape_mine_sex_age_bg_female);
                    mTvSexAndAge.setVisibility(View.VISIBLE);
                } else {
                    mTvSexAndAge.setVisibility(View.GONE);
                }
                break;
            case IS_BIND_PHONE:
                mVBindPhone.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucher event) {
        // applySignInResult in this class posts this event, so a sign-in made here also comes back
        // through this handler. It only ever shows the service section and attestation row and
        // never hides them.
        refreshHeader();
        if (TextUtils.equals(UserSession.getLoginInfo().isService, "1")) {
            mLlMineBaby.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(UserSession.getVerifiedState(), "1")) {
            llAttestation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新Tab的小红点
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // Dispatches on msgType, and unmatched types are ignored. For type 8 the dot shows when
        // voucherShow is zero or more, so 0 shows it and only a negative value hides it; types 15,
        // 16, 18 and 20 need a count above zero.
        if (TextUtils.equals(event.msgType, "8")) {
            if (event.msgEntity.voucherShow >= 0) {
                mVRedDot.setVisibility(View.VISIBLE);
            } else {
                mVRedDot.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(event.msgType, "15")) {
            //用户邀请返回
            if (event.msgEntity.invitationSuccess > 0) {
                mInvitationRedDot.setVisibility(View.VISIBLE);
            } else {
                mInvitationRedDot.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(event.msgType, "16")) {
            //返点收益
            if (event.msgEntity.invitationRechage > 0) {
                mVIncomeRedDot.setVisibility(View.VISIBLE);
            } else {
                mVIncomeRedDot.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(event.msgType, "12")) {
            //vip等级
            UserSession.getLoginInfo().costLevel = event.msgEntity.curCostLevel;
            updateVipLevel(UserSession.getLoginInfo().costLevel);
        } else if (TextUtils.equals(event.msgType, "17")) {
            //聊天室信息
            UserSession.getLoginInfo().roomId = event.msgEntity.roomId;
            UserSession.getLoginInfo().roomName = event.msgEntity.roomName;
            UserSession.getLoginInfo().roomAnnouncement = event.msgEntity.roomAnnouncement;
            UserSession.getLoginInfo().roomExt = event.msgEntity.roomExt;
            UserSession.getLoginInfo().roomType = event.msgEntity.roomType;
            UserSession.getLoginInfo().costList = event.msgEntity.costList;
            updateChatroomText(UserSession.getLoginInfo());
        } else if (TextUtils.equals(event.msgType, "18")) {
            mVMineVideo.setUnreadVisible(event.msgEntity.msgVideo > 0);
        } else if (TextUtils.equals(event.msgType, "20")) {
            mVOrder.setUnreadVisible(event.msgEntity.msgOrder > 0);
        }
    }

    @Subscribe
    public void onEventMainThread(EventReceiveRedEnvelope event) {
        // Only the first message is examined, and an empty messages list makes get(0) throw. A
        // diamond amount is parsed with Integer.valueOf and a money amount with Double.valueOf, so
        // a non-numeric amount throws NumberFormatException. Example: amount "30" with
        // diamondIncome 100 stores 130. Other attachment types change nothing.
        MsgAttachment msgAttachment = event.messages.get(0).getAttachment();
        if (msgAttachment instanceof RedEnvelopeAttachment) {
            RedEnvelopeAttachment attachment = (RedEnvelopeAttachment) msgAttachment;
            String amount = attachment.getAmount();
            if (attachment.isDiamond()) {
                UserSession.setDiamondIncome(Integer.valueOf(amount) + UserSession.getLoginInfo().diamondIncome);
            } else {
                double money = Double.valueOf(amount);
                UserSession.setIncome(MoneyUtils.toIncome(money) + UserSession.getLoginInfo().income);
            }
        } else if (msgAttachment instanceof GiftAttachment) {
        }
    }

    private void refreshHeader() {
        // Does nothing while logged out. It can hide the voucher dot when voucherCount is 0 but
        // never shows it; showing is left to refreshState and type 8 notices.
        if (UserSession.getLoginInfo() != null) {
            ImageLoader2.display(ImageUrlUtils.getThumbUrl(UserSession.getHeadImg(), ImageSize.SIZE_200), mIvHeadView, ImageOptions.headOptions());
            if (UserSession.getLoginInfo().voucherCount == 0) {
                mVRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSignInSuccess(RespDoSignIn respDoSignIn) {
        ToastUtils.show("签到成功");
        applySignInResult(respDoSignIn);
    }

    /**
     * The session status and score are updated before EventVoucher is posted, so subscribers, this
     * fragment included, see the new state. Example: score 120 and reward "5" give 125. A
     * non-numeric reward makes parseInt throw before the event is posted.
     */
    private void applySignInResult(RespDoSignIn respDoSignIn) {
        mTvSigninState.setText("已签到\n明天签到+" + respDoSignIn.nextSignInReward);
        mTvSigninState.setSpanSize(0, 3, 14);
        UserSession.getLoginInfo().signInStatus = "1";
        int newScore = UserSession.getLoginInfo().score + Integer.parseInt(respDoSignIn.signInReward);
        UserSession.getLoginInfo().score = newScore;
        EventBus.getDefault().post(new EventVoucher());
        mPresenter.loadSignInInfo();
    }

    @Override
    public void showIntegralStatus(RespSignInInfo data) {
        // Chooses the integral row text from the task list. If an unclaimed task has no subtask
        // with isFinish "2", it shows the claim text and returns at once. If every task is claimed
        // it shows the session score; otherwise it shows the earn text. An unclaimed task with an
        // empty subtask list counts as fully finished, and an empty task list counts as all
        // claimed, so the score is shown. Example: task A claimed, task B unclaimed with subtasks
        // "1" and "2" gives the earn text.
        if (data != null) {
            List<RespSignInInfo.TaskListBean> tasks = data.taskList;
            boolean isAllGet = true;
            for (int i = 0; i < tasks.size(); i++) {
                if (TextUtils.equals(tasks.get(i).isReward, "1")) {
                    //已领取
                } else {
                    //未领取
                    isAllGet = false;
                    boolean isAllFinish = true;
                    for (RespSignInInfo.TaskListBean.SubTaskInfoBean subTask : tasks.get(i).subTaskInfo) {
                        if (TextUtils.equals(subTask.isFinish, "2")) {
                            //未完成
                            isAllFinish = false;
                            break;
                        }
                    }
                    if (isAllFinish) {
                        //全部完成
                        mMineIntegral.setValueText("领取积分");
                        return;
                    }
                }
            }
            if (isAllGet) {
                //全部领取
                int score = UserSession.getLoginInfo().score;
                mMineIntegral.setValueText(score + "");
            } else {
                //未全部领取
                mMineIntegral.setValueText("赚积分");
            }
        }
    }


}
