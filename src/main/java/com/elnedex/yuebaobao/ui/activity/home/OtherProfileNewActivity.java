/*
 * Shows another user's profile. The user id from the launching intent goes to an
 * OtherProfilePresenter, and the ProfileView2 callbacks below fill the header, build the tab
 * fragments and update follow and block state. A frozen account gets a reduced header without
 * tabs; otherwise bindProfile fills the header and initProfileTabs appends pages to the list that
 * the pager adapter and onPageSelected both index into. A scroll listener fades the title bar from
 * transparent to white, and the more button opens a share dialog whose actions share the link,
 * report, or toggle the block state.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.OtherProfilePresenter;
import com.elnedex.yuebaobao.presenter.contract.ProfileView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.home.OtherDynamicInfoFragment;
import com.elnedex.yuebaobao.ui.fragment.home.OtherServiceInfoFragment;
import com.elnedex.yuebaobao.ui.fragment.home.OtherVideoInfoFragment;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.ProfileHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the page-change listener so the scroll root follows the selected tab, and as the
 * presenter's ProfileView2.
 */
public class OtherProfileNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ProfileView2 {


    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mLayoutScrollRoot;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_head_view)
    ImageView mIvHeadView;
    @Bind(R.id.tv_attention)
    ImageView mTvAttention;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.iv_id_identification)
    ImageView mIvIdIdentification;
    @Bind(R.id.layout_profile)
    LinearLayout mLayoutProfile;
    @Bind(R.id.tv_nick_name)
    ImageTextView mTvNickName;
    @Bind(R.id.layout_profile_header)
    LinearLayout mLayoutProfileHeader;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.tv_chat_room_label)
    TextView mTvChatRoomLabel;
    @Bind(R.id.iv_profile_in_chat_room)
    ImageTextView mIvProfileInChatRoom;
    @Bind(R.id.tv_profile_in_chat_room)
    TextView mTvProfileInChatRoom;
    @Bind(R.id.layout_profile_in_chat_room)
    RelativeLayout mLayoutProfileInChatRoom;
    @Bind(R.id.tv_in_service_tag)
    TextView mTvInServiceTag;
    @Bind(R.id.iv_official_tag)
    ImageView mIvOfficialTag;
    @Bind(R.id.tv_time)
    ImageTextView mTvTime;
    @Bind(R.id.tv_location)
    ImageTextView mTvLocation;
    @Bind(R.id.layout_location_time)
    LinearLayout mLayoutLocationTime;
    @Bind(R.id.tv_other_service_btn)
    TextView mTvOtherServiceBtn;
    @Bind(R.id.layout_profile_bottom_single)
    LinearLayout mLayoutProfileBottomSingle;
    @Bind(R.id.layout_chat_btn)
    RelativeLayout mLayoutChatBtn;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_freeze_tag)
    TextView mTvFreezeTag;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.rl_freeze_bg)
    RelativeLayout mRlFreezeBg;


    /**
     * Created in initData from the intent's userId; every follow and block change goes through it.
     */
    private OtherProfilePresenter presenter;
    /**
     * Built in initData over the then-empty fragments list; initProfileTabs calls
     * notifyDataSetChanged after adding pages.
     */
    private FragmentTabAdapter<BaseFragment2> pagerAdapter;
    /**
     * These three share wrappers are fetched and initialised again each time the share dialog
     * opens, in initShareSdks.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent qqShare;
    private ShareToWeibo weiboShare;
    private OtherServiceInfoFragment serviceFragment;
    private OtherDynamicInfoFragment dynamicFragment;
    private OtherVideoInfoFragment videoFragment;
    /**
     * Tab pages in pager order; a page's index here is what onPageSelected and the default-page
     * choice use.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    /**
     * Null until showProfile; click handlers that need it check it first, and updateAttentionIcon
     * and onBlackResult write back into it.
     */
    private RespOtherProfile profile;
    /**
     * Records whether the title bar currently shows its dark icons, so the icon swap and title
     * text happen once per transition rather than on every scroll event.
     */
    private boolean titleVisible = false;
    /**
     * Intent extra, -1 when absent; bindProfile hides the bottom action bar when it equals 3.
     */
    private int from;
    private String userId;

    /**
     * The status bar is made transparent before the layout is set so the header can draw beneath
     * it; the placeholder view supplies the matching offset in initView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorRes(R.color.transparent);
        setContentView(R.layout.activity_other_profile_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The height the placeholder applied is passed to the scroll root so both use the same
        // status bar offset.
        int systemBarHeight = mVSystemHolder.applyDefaultStatusBar();
        mLayoutScrollRoot.setSystemBarHeight(systemBarHeight);
        EventTracker.onEvent(mContext, "Babydata_Display");
    }

    @Override
    protected void initData() {
        mLayoutScrollRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fraction of the header scrolled is abs(currentY)/abs(maxY), clamped to 1.
                // Example: currentY 60 and maxY 200 give 0.3, so alpha = (int) 76.5 = 76; at or
                // beyond maxY alpha is 255.
                float fraction = (float) Math.abs(currentY) / Math.abs(maxY);
                if (fraction > 1) fraction = 1;
                int alpha = (int) (255 * fraction + 0);
                alpha = alpha > 255 ? 255 : alpha;
                int currentColor = Color.argb(alpha, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));

                mLayoutTitle.setBackgroundColor(currentColor);

                // Fully transparent means the header is unscrolled: the white icons come back and
                // the title is cleared so they show over the header image.
                if (alpha == 0) {
                    titleVisible = false;
                    mIvMore.setImageResource(R.drawable.selector_other_profile_more_white);
                    mIvBackNew.setImageResource(R.mipmap.icon_back_arrow_white);
                    mTvTitle.setText("");
                } else {
                    // Only the first non-zero alpha after a reset switches to dark icons and sets
                    // the title; later events only change the background colour.
                    if (!titleVisible) {
                        titleVisible = true;
                        mIvMore.setImageResource(R.drawable.selector_title_bar_more);
                        mIvBackNew.setImageResource(R.mipmap.icon_back_arrow_normal);

                        // If the profile has not loaded at that moment, the title stays empty
                        // until the bar returns to transparent and fades in again.
                        if (profile != null) {
                            mTvTitle.setText(profile.nickName);
                        }
                    }
                }
            }
        });

        // The adapter and pager are set up before the profile is requested, because
        // initProfileTabs, reached from showProfile, calls notifyDataSetChanged on pagerAdapter
        // and binds mVp.
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        // Keeps up to three pages on each side of the current one alive, so the tab fragments from
        // initProfileTabs are not recreated when the user switches tabs.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(pagerAdapter);
        // Page-change callbacks are registered through the indicator rather than on mVp directly.
        mIndicator.setOnPageChangeListener(this);

        Intent intent = getIntent();
        // from and userId are read before loadProfile because bindProfile checks from and
        // initProfileTabs passes userId to the fragments.
        from = intent.getIntExtra("from", -1);
        userId = intent.getStringExtra("userId");
        presenter = new OtherProfilePresenter(userId);
        // The view is attached before loadProfile so that the presenter has this activity to
        // report to.
        presenter.attachView(this);
        presenter.loadProfile();

    }


    /**
     * One handler serves all six clickable views; actions that need the profile are skipped until
     * it has loaded.
     */
    @OnClick({R.id.iv_back_new, R.id.iv_more, R.id.tv_attention, R.id.layout_profile_in_chat_room, R.id.layout_chat_btn, R.id.layout_order_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new:
                goBack();
                break;
            case R.id.iv_more:
                if (profile != null) showShareDialog();
                break;
            case R.id.tv_attention:
                if (profile != null) {
                    // The presenter receives the current state; onAttentionResult then applies
                    // whatever state it reports back.
                    presenter.changeAttention(profile.isAttention);
                }
                break;
            case R.id.layout_profile_in_chat_room:
                // This row is only made visible by bindProfile when roomState is "1", so the room
                // id comes from a loaded profile.
                queryChatRoom(profile.roomId);
                break;
            case R.id.layout_chat_btn:
                if (profile != null) {
                    EventTracker.onEvent(mContext, "Babydata_Chat");
                    Navigator.toChat(mContext, this.userId, profile.nickName, profile.headImg, null);
                }
                break;
            case R.id.layout_order_btn:
                EventTracker.onEvent(mContext, "Babydata_OrderButton_Click");
                // Opening an order needs only the intent's userId, so this branch does not wait
                // for the profile.
                Navigator.toOrder(mContext, userId, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }


    /**
     * Stores the profile first so the click handlers and scroll listener can use it, then chooses
     * between the frozen layout (status "2") and the full bindProfile.
     */
    @Override
    public void showProfile(RespOtherProfile profile) {
        this.profile = profile;
        // The official badge is decided before the branch, so frozen accounts get it too.
        if (TextUtils.equals(profile.isOurUser, "1")) {
            mIvOfficialTag.setVisibility(View.VISIBLE);
        } else {
            mIvOfficialTag.setVisibility(View.GONE);
        }
        // A frozen account hides the pager, tabs, location/time row and follow button, replaces
        // the nickname with a frozen notice and shows a toast. Sex/age and VIP level are still
        // filled, and no tab fragments are created.
        if (TextUtils.equals(profile.status, "2")) {
            mImageLoader.displayImage("drawable://2130903170", mIvHeadView, ImageOptions.getDefaultOptions());
            mTvFreezeTag.setVisibility(View.VISIBLE);
            mTvNickName.setText("账号已被冻结");
            mVp.setVisibility(View.GONE);
            mVSexAge.setSexAndAgeFromString(profile.sex, profile.age);
            mTvVipLevel.setVipLevel(profile.costLevel);
            mRlFreezeBg.setVisibility(View.VISIBLE);
            mLayoutLocationTime.setVisibility(View.GONE);
            mLayoutIndicatorTab.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            mTvAttention.setVisibility(View.GONE);
            ToastUtils.show("该账户存在风险,已被冻结");


        } else {
            bindProfile(profile);
        }
    }

    /**
     * First undoes every visibility the frozen branch sets, so the same views can show a normal
     * profile; it then fills the header, the tabs and the bottom bar.
     */
    private void bindProfile(RespOtherProfile profile) {
        mVp.setVisibility(View.VISIBLE);
        mRlFreezeBg.setVisibility(View.GONE);
        mTvFreezeTag.setVisibility(View.GONE);
        mLayoutIndicatorTab.setVisibility(View.VISIBLE);
        mLayoutLocationTime.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        mTvAttention.setVisibility(View.VISIBLE);
        // The header image is requested as the SIZE_600 variant of the head image URL.
        String smallHeadUrl = ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_600);
        mImageLoader.displayImage(smallHeadUrl, mIvHeadView, ImageOptions.getDefaultOptions());
        mTvNickName.setText(profile.nickName);

        mTvLocation.setText(profile.city);
        mVSexAge.setSexAndAgeFromString(profile.sex, profile.age);
        mTvVipLevel.setVipLevel(profile.costLevel);

        mTvTime.setText(DateUtils.formatLoginTime(profile.latestLoginTime));
        // Any non-empty roomId adds a chat-room icon to the nickname, independent of roomState,
        // which controls the separate chat-room row below.
        if (!TextUtils.isEmpty(profile.roomId)) {
            mTvNickName.setImage(R.mipmap.icon_is_chat_room_receiver);
        }

        // Also writes isAttention back into the stored profile, which is the same object passed in
        // here.
        updateAttentionIcon(profile.isAttention);
        if (TextUtils.equals(profile.isServicing, "1")) {
            mTvInServiceTag.setVisibility(View.VISIBLE);
        } else {
            mTvInServiceTag.setVisibility(View.GONE);
        }
        if (TextUtils.equals(profile.isVeritified, "1")) {//已认证
            mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            mIvIdIdentification.setVisibility(View.GONE);
        }
        // roomState "1" shows the room row with its name and a type label; setChatRoomLabel may
        // also schedule the help popup.
        if (TextUtils.equals(profile.roomState, "1")) {
            mLayoutProfileInChatRoom.setVisibility(View.VISIBLE);
            mIvProfileInChatRoom.setText(profile.roomName);
            setChatRoomLabel(profile.roomType);
        } else {
            mLayoutProfileInChatRoom.setVisibility(View.GONE);
        }

        // The header is registered with the scroll root before initProfileTabs sets the first
        // scrollable container.
        mLayoutScrollRoot.setHeadView(mLayoutProfileHeader);
        initProfileTabs(profile);

        mLayoutIndicatorTab.setVisibility(View.VISIBLE);

        // The bottom bar and follow button appear only on someone else's profile and only when
        // from is not 3. Example: if neither the viewed user nor the current user has isService
        // "1", the bar, chat button and follow button are hidden; if either side has it, they are
        // shown.
        if (!TextUtils.equals(profile.userId, UserSession.getUserId()) && from != 3) {
            mLayoutProfileBottomSingle.setVisibility(View.VISIBLE);
            //对方和自己都不是服务者时，不展示私信。
            if (TextUtils.equals(profile.isService, "1")
                    || TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
                mLayoutChatBtn.setVisibility(View.VISIBLE);
                mTvAttention.setVisibility(View.VISIBLE);
            } else {
                mLayoutProfileBottomSingle.setVisibility(View.GONE);
                mLayoutChatBtn.setVisibility(View.GONE);
                mTvAttention.setVisibility(View.GONE);
            }
            //服务者，且有发布其他服务时，展示下单按钮
            if (TextUtils.equals(profile.isService, "1") && !CollectionUtils.isEmpty(profile.allServices)) {
                // The order button additionally needs the viewed user to be a service user with a
                // non-empty allServices list.
                mLayoutOrderBtn.setVisibility(View.VISIBLE);
            } else {
                mLayoutOrderBtn.setVisibility(View.GONE);
            }
        } else {
            // On one's own profile (or when from is 3) there is no bottom bar and no follow
            // button.
            mLayoutProfileBottomSingle.setVisibility(View.GONE);
            mTvAttention.setVisibility(View.GONE);
        }

    }

    /**
     * Maps room type strings "1" to "12" to a background, label text and text colour; any other
     * value, null included, hides the label. Afterwards it schedules the help popup unless the
     * current user's PROFILE_NEW_HELP preference is true.
     */
    private void setChatRoomLabel(String type) {
        if (TextUtils.equals(type, "1")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_send_order_label);
            mTvChatRoomLabel.setText("派单");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.app_theme_color));
        } else if (TextUtils.equals(type, "2")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_fun_label);
            mTvChatRoomLabel.setText("娱乐");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_fun_label));
        } else if (TextUtils.equals(type, "3")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_friend_label);
            mTvChatRoomLabel.setText("交友");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_friend_label));
        } else if (TextUtils.equals(type, "4")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_song_label);
            mTvChatRoomLabel.setText("音乐");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_song_label));
        } else if (TextUtils.equals(type, "5")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_queue_label);
            mTvChatRoomLabel.setText("麦序");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_queue_label));
        } else if (TextUtils.equals(type, "6")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_emotion_label);
            mTvChatRoomLabel.setText("情感");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_emotion_label));
        } else if (TextUtils.equals(type, "7")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_date_label);
            mTvChatRoomLabel.setText("相亲");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_date_label));
        } else if (TextUtils.equals(type, "8")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_apply_label);
            mTvChatRoomLabel.setText("考核");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_apply_label));
        } else if (TextUtils.equals(type, "9")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_chatting_label);
            mTvChatRoomLabel.setText("闲聊");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_chatting_label));
        } else if (TextUtils.equals(type, "10")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_constellation_label);
            mTvChatRoomLabel.setText("星座");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_constellation_label));
        } else if (TextUtils.equals(type, "11")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_game_label);
            mTvChatRoomLabel.setText("游戏");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_game_label));
        } else if (TextUtils.equals(type, "12")) {
            mTvChatRoomLabel.setBackgroundResource(R.drawable.shape_discover_divination_label);
            mTvChatRoomLabel.setText("占卜");
            mTvChatRoomLabel.setTextColor(this.getResources().getColor(R.color.discover_divination_label));
        } else {
            mTvChatRoomLabel.setVisibility(View.GONE);
        }
        // The flag is read from preferences scoped to the current user's id, so each account on
        // the device has its own help state; this method only reads it.
        boolean help = PreferenceHelper.getInstance(mContext, UserSession.getUserId()).getBoolean("PROFILE_NEW_HELP", false);
        if (!help) {
            // The popup is posted to the main thread one second later rather than shown
            // immediately.
            DensityUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed during the delay; in that case the popup is
                    // skipped instead of being shown over a finishing or destroyed activity.
                    if (!isFinishing() && !isDestroyed()) {
                        ProfileHelpPopWindow helpPopWindow = new ProfileHelpPopWindow(mContext);
                        // The popup's background is made fully transparent and the popup is
                        // centred over the activity's root view.
                        helpPopWindow.getBackground().setAlpha(0);
                        helpPopWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Appends pages in the order service (service users only), dynamic, video, refreshes the pager
     * and picks the starting tab: position 0 when ignorePage is set, otherwise 1. Examples: a
     * non-service user gives [dynamic, video] starting at 0, dynamic; a service user with services
     * gives [service, dynamic, video] starting at 0, service; a service user with an empty list
     * gives the same three pages starting at 1, dynamic.
     */
    private void initProfileTabs(RespOtherProfile profile) {
        boolean ignorePage = false;

        if (TextUtils.equals(profile.isService, "1")) {
            serviceFragment = new OtherServiceInfoFragment();
            serviceFragment.setServices(profile.allServices);
            fragments.add(serviceFragment);
            // The extra service button is shown for every service user, even one with no services.
            mTvOtherServiceBtn.setVisibility(View.VISIBLE);
            if (!CollectionUtils.isEmpty(profile.allServices)) {
                ignorePage = true;
            }
        } else {
            mTvOtherServiceBtn.setVisibility(View.GONE);
            ignorePage = true;
        }

        dynamicFragment = new OtherDynamicInfoFragment();

        // The dynamic and video pages share one argument bundle carrying the page's userId and the
        // viewed user's nickname; only the dynamic page also gets the whole profile.
        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putString("userId", userId);
        dynamicArgs.putString("userNickName", profile.nickName);
        dynamicFragment.setArguments(dynamicArgs);
        dynamicFragment.setProfile(profile);

        videoFragment = new OtherVideoInfoFragment();
        videoFragment.setArguments(dynamicArgs);

        fragments.add(dynamicFragment);
        fragments.add(videoFragment);

        pagerAdapter.notifyDataSetChanged();
        // The indicator builds its tabs inside the tab layout before being bound to the pager at
        // the default position.
        mIndicator.addTabs(mLayoutIndicatorTab, 4);
        int defaultPosition = ignorePage ? 0 : 1;
        mIndicator.bindViewPager(mVp, defaultPosition);

        // The scroll root is pointed at the starting page's container; every fragment in the list
        // must implement ScrollableContainer, or this cast and the one in onPageSelected throw
        // ClassCastException.
        mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(defaultPosition));


    }

    /**
     * Updates the icon and the stored state, shows an unfollow toast for "2" and a follow toast
     * for anything else, then posts an EventAttentionState with this page's userId so EventBus
     * subscribers can update their copy.
     */
    @Override
    public void onAttentionResult(RespAttention result, String isAttention) {
        updateAttentionIcon(isAttention);

        if (TextUtils.equals(isAttention, "2")) {
            ToastUtils.show("取消关注");
            EventTracker.onEvent(mContext, "Babydata_UnFollow");
        } else {
            ToastUtils.show("关注成功");
            EventTracker.onEvent(mContext, "Babydata_Follow");
        }

        //改变关注的状态
        EventAttentionState evtState = new EventAttentionState();
        evtState.isAttention = isAttention;
        evtState.userId = userId;
        EventBus.getDefault().post(evtState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the scroll root's active container in step with the selected page; position
        // indexes fragments directly, matching the order in which initProfileTabs added them.
        mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(position));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only "1" shows the followed icon; any other value, including null or "2", shows the
     * add-follow icon.
     */
    private void updateAttentionIcon(String isAttention) {
        // Before the profile loads there is nothing to write back into, so only the icon changes.
        if (profile != null) {
            profile.isAttention = isAttention;
        }
        if (TextUtils.equals(isAttention, "1")) {
            mTvAttention.setImageResource(R.mipmap.icon_profile_attentioned);
        } else {
            mTvAttention.setImageResource(R.mipmap.icon_profile_add_attention);
        }
    }

    /**
     * Shows the progress dialog, asks ChatRoomPresenter for the room and hides the dialog in the
     * callback whatever the result. A null room leads to a toast saying the room is closed.
     */
    private void queryChatRoom(final String roomId) {
        showLoading();
        ChatRoomPresenter.getChatRoom(roomId, new ChatRoomPresenter.ChatRoomCallback() {
            @Override
            public void onResult(RespChatRoomList.ChatRoomListEntity chatroom) {
                hideLoading();
                if (chatroom != null) {
                    enterChatRoom(chatroom);
                } else {
                    ToastUtils.show("聊天室已关闭");
                }
            }
        });
    }

    /**
     * Chooses how to enter from the app-wide presenters on AppApplication. A live presenter blocks
     * entry with a toast, and an audience presenter in a different room is exited before this room
     * opens. An audience presenter already in this room reopens the chat room screen with a null
     * entity, and with no presenter the room simply opens.
     */
    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity chatroom) {
        if (AppApplication.chatRoomLivePresenter != null) {
            ToastUtils.show("请先关闭已开启的聊天室!");
        } else if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(chatroom.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            AppApplication.chatRoomAudiencePresenter.exitRoom();
            Navigator.toChatRoom(mContext, chatroom);
        } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(chatroom.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            // The cast picks the toChatRoom overload that takes a room entity, so null can be
            // passed to it.
            Navigator.toChatRoom(mContext, (RespChatRoomList.ChatRoomListEntity) null);
        } else {
            Navigator.toChatRoom(mContext, chatroom);
        }
    }


    /**
     * Configures the share dialog from the stored profile and handles each chosen action; its only
     * caller invokes it once profile is non-null.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog();
        // userType is "1" for one's own profile and "2" for others; blackState stays 2 when
        // isBlack is null or not a number.
        String userType = TextUtils.equals(profile.userId, UserSession.getUserId()) ? "1" : "2";
        int blackState = 2;
        try {
            blackState = Integer.parseInt(profile.isBlack);
        } catch (Exception e) {
        }
        // The share wrappers are initialised before the dialog can report an action, since onShare
        // uses all three.
        initShareSdks();
        dialog.setShareParams(1, blackState, userType);
        dialog.show(getSupportFragmentManager(), "share");
        final String title = "这是你的宝宝" + profile.nickName + "个人资料，还不快看过来～";
        // The link is built by replacing the ${userId} placeholder in the session's profile share
        // URL with this page's userId.
        final String url = UserSession.getProfileShareUrl().replace("${userId}", userId);
        dialog.setListener(new ShareDialog.ShareListener() {

            @Override
            public void onShare(String action) {


                // Every action, SHARE_BABY included, is first tracked under the general share
                // event; most then also log an event for their channel.
                EventTracker.onEvent(mContext, "Babydata_Share");

                switch (action) {
                    case "SHARE_BABY":
                        break;
                    case "SHARE_WX_CIRCLE":
                        EventTracker.onEvent(mContext, "Babydata_Share_Moments");
                        // WeChat and QQ receive the SIZE_100 head image URL; the timeline and
                        // Qzone variants pass an empty description.
                        wechatShare.shareToTimeline(title, "", url, ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        EventTracker.onEvent(mContext, "Babydata_Share_WeChat");
                        wechatShare.shareToSceneSession(title, "约宝宝，男神女神约起来，陪聊天、陪视频、陪游戏", url, ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        EventTracker.onEvent(mContext, "Babydata_Share_QQ");
                        qqShare.shareToQQ(title, "约宝宝，男神女神约起来，陪聊天、陪视频、陪游戏", url, ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_100), new IUiListener() {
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
                    case "SHARE_QQ_ZONE":
                        EventTracker.onEvent(mContext, "Babydata_Share_Qzone");
                        qqShare.shareToQzone(title, "", url, ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_100), new IUiListener() {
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
                    case "SHARE_WB":
                        EventTracker.onEvent(mContext, "Babydata_Share_Weibo");
                        final String msg = title + "约宝宝，男神女神约起来，陪聊天、陪视频、陪游戏" + url + " @ExampleApp";
                        // Weibo needs a bitmap, so the original-size head image is loaded first
                        // and the share happens only in onLoadingComplete; a failed load shares
                        // nothing.
                        mImageLoader.loadImage(ImageUrlUtils.getSizedUrl(profile.headImg, ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                weiboShare.share(msg, bitmap);
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        EventTracker.onEvent(mContext, "Babydata_Share_URL");
                        DensityUtil.copyToClipboard(mContext, url);
                        break;
                    case "SHARE_ER_CODE":
                    case "SHARE_REPORT":
                        EventTracker.onEvent(mContext, "Babydata_Share_Report");
                        Navigator.toReport(profile.userId, profile.nickName, mContext);
                        break;
                    case "SHARE_BLACK":
                        EventTracker.onEvent(mContext, "Babydata_Share_Screen");
                        // The toggle request goes through toggleBlock, and onBlackResult applies
                        // the outcome.
                        toggleBlock();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Obtains the shared WeChat, QQ and Weibo instances and initialises each with this activity's
     * context, once per dialog opening.
     */
    private void initShareSdks() {
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(mContext);
        qqShare = ShareToTencent.getInstance();
        qqShare.init(mContext);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(mContext);
    }


    /**
     * Flips the block state: isBlack 1 requests 2, any other number requests 1, and a null or
     * unparsable value also requests 1.
     */
    private void toggleBlock() {
        int state = 1;
        try {
            int curState = Integer.parseInt(profile.isBlack);
            state = curState == 1 ? 2 : 1;
        } catch (Exception e) {
        }
        presenter.changeBlackState(profile.userId, state);
    }

    /**
     * Shows a blocked toast for blackState "1" and an unblocked toast otherwise, then stores the
     * new state so the next dialog and toggle start from it; a null result changes nothing.
     */
    @Override
    public void onBlackResult(RespBlackResult result) {
        if (result != null) {
            if (TextUtils.equals(result.blackState, "1")) {
                ToastUtils.show("拉黑成功");
            } else {
                ToastUtils.show("取消拉黑成功");
            }
            profile.isBlack = result.blackState;
        }
    }

}
