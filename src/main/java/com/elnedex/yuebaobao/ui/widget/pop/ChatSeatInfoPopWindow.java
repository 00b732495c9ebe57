/*
 * Shows a profile card for a chat-room seat occupant and turns taps on its buttons into tagged
 * menu callbacks. show stores the seat, the seat type and the chat info. Then initView inflates
 * and binds a fresh layout and registers with EventBus, and bindData fills the profile fields and
 * chooses the visible controls from the seat type. onClick tags the tapped view with an action
 * name and hands it to the MenuListener; the mic toggle also flips the seat's current mic state
 * itself. Follow-state events refresh the follow button while the popup is registered, and dismiss
 * unregisters it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.MaxHeightListView;
import com.elnedex.yuebaobao.ui.view.SeatView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ChatInfoSkillAdapter;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatSeatInfoPopWindow extends BasePopWindow {

  /** Seat type; 1 is the compere seat. */
  private int seatType;
  private String userId;
  /**
   * Copied from the seat's current mic state in bindData when seatType is 1, and flipped by the
   * mic button. For other seat types it keeps its previous value, starting at false.
   */
  private boolean micOpen;

  /**
   * Created in showServiceList only when the user has services; the item-click handler reads rows
   * from it.
   */
  private ChatInfoSkillAdapter skillAdapter;
    @Bind(R.id.iv_head_view) CircleImageView mIvHeadView;
    @Bind(R.id.tv_name) ImageTextView mTvName;
    @Bind(R.id.tv_sex_and_age) SexAndAgeView mTvSexAndAge;
    @Bind(R.id.iv_vip_level) VipLevelView mIvVipLevel;
    @Bind(R.id.ll_attestation) LinearLayout mLlAttestation;
    @Bind(R.id.lv) MaxHeightListView mLv;
    @Bind(R.id.iv_close) ImageView mIvClose;
    @Bind(R.id.ll_service) LinearLayout mLlService;
    @Bind(R.id.ll_visitors) LinearLayout mLlVisitors;
    @Bind(R.id.ll_open_microphone) ImageTextView mLlOpenMicrophone;
    @Bind(R.id.ll_close_room) ImageTextView mLlCloseRoom;
    @Bind(R.id.ll_close_microphone) ImageTextView mLlCloseMicrophone;
    @Bind(R.id.ll_seat_state) ImageTextView mLlCloseSeat;
    @Bind(R.id.tv_pay) TextView mTvPay;
    @Bind(R.id.tv_attention) TextView mTvAttention;
    @Bind(R.id.v_attention_divider) View mVAttentionDivider;
    @Bind(R.id.v_pay_divider) View mVPayDivider;
    @Bind(R.id.tv_info) TextView mTvInfo;
    @Bind(R.id.tv_user_sign) TextView mTvUserSign;
    @Bind(R.id.ll_skill) LinearLayout mLlSkill;
    @Bind(R.id.ll_outer) LinearLayout mLlOuter;

  /**
   * Read for seat type 1 and by the mic button; both use its current occupant.
   */
  private SeatView seatView;

  private RespChatInfo chatInfo;

  private MenuListener menuListener;

  /**
   * Passed to Navigator.toServiceDetail when a service row is tapped.
   */
  public String launchTag = "ChatSeatInfoPopWindow";

  /**
   * Runs on every dismiss path, including the close icon, the outer area and the menu actions that
   * close first. initView registers again on the next show.
   */
  @Override public void dismiss() {
    super.dismiss();
    EventBus.getDefault().unregister(this);
  }

  public void setMenuListener(MenuListener menuListener) {
    this.menuListener = menuListener;
  }

  /**
   * Receives menu clicks; the clicked view's tag names the action
   * (MENU_ATTENTION, MENU_PAY, MENU_INFO, MENU_CLOSE_MIC, MENU_OPEN_MIC,
   * MENU_CLOSE_ROOM, MENU_KICK_MIC, MENU_CLOSE_SEAT).
   */
  public interface MenuListener {

    void menuDetails(android.view.View v);
  }

  /**
   * Builds no content; show must be called before the popup has any views.
   */
  public ChatSeatInfoPopWindow(Context context) {
    super(context);

    this.context = context;
  }

  /**
   * chatInfo and its allServices list must be non-null. seatView must be non-null when seatType is
   * 1, or whenever the mic button can be tapped. Each call inflates a new layout, so a second show
   * rebuilds the popup instead of adding to the old views.
   */
  public void show(SeatView seatView, int seatType, RespChatInfo response) {
    this.seatType = seatType;
    this.seatView = seatView;
    this.chatInfo = response;
    initView();
    bindData();
  }

  /**
   * Unlike refreshAttention, this always shows the follow button and its divider, whatever the
   * users' service status. isAttention "1" shows the followed label and disables the button; any
   * other value, null included, shows the follow label and enables it.
   */
  @Subscribe public void onEventMainThread(EventAttentionState event) {
    if (event != null) {
      mTvAttention.setVisibility(android.view.View.VISIBLE);
      mVAttentionDivider.setVisibility(android.view.View.VISIBLE);
      if (TextUtils.equals(event.isAttention, "1")) {
        mTvAttention.setText("已关注");
        mTvAttention.setEnabled(false);
      } else {
        mTvAttention.setText("加关注");
        mTvAttention.setEnabled(true);
      }
    }
  }

  /**
   * Returns no view; the content is set in initView instead.
   */
  @Override protected android.view.View createView() {
    return null;
  }

  /**
   * Fields bound here replace those from an earlier show, since a new layout is inflated each
   * time.
   */
  private void initView() {
    inflater = LayoutInflater.from(context);
    android.view.View chatSeatInfoView =
        inflater.inflate(R.layout.pop_chat_serviceinfo, null, false);
    ButterKnife.bind(this, chatSeatInfoView);
    setContentView(chatSeatInfoView);
      initWindow();
    // The check keeps a repeated show from registering twice, which EventBus rejects with an
    // exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // A tap on the outer layout dismisses the popup.
    mLlOuter.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(android.view.View v) {
        dismiss();
      }
    });
  }

  /**
   * Fills the profile fields, then picks controls by seatType, and settles the follow button last,
   * so its rule overrides any hiding done in showServiceList.
   */
  private void bindData() {
    this.userId = chatInfo.userId;

    String nickName = chatInfo.nickName;
    mTvName.setText(nickName);

    // A non-empty roomId puts a marker icon beside the name; 0 means no image.
    if(!TextUtils.isEmpty(chatInfo.roomId)) {
        mTvName.setImage(R.mipmap.icon_is_chat_room_receiver);
    } else {
        mTvName.setImage(0);
    }

    // Only the exact string "1" counts as verified; null or any other value hides the badge.
    if (TextUtils.equals(chatInfo.isVeritified, "1")) {
      mLlAttestation.setVisibility(android.view.View.VISIBLE);
    } else {
      mLlAttestation.setVisibility(android.view.View.GONE);
    }

    mTvUserSign.setText(chatInfo.descr);

    mTvSexAndAge.setSexAndAge(chatInfo.sex, chatInfo.age);

    mIvVipLevel.setVipLevel(chatInfo.costLevel);

    ImageLoader.getInstance()
        .displayImage(ImageUrlUtils.getSizedUrl(chatInfo.headImg, ImageSize.SIZE_200),
            mIvHeadView);

    // One small icon per service the user offers
    if (chatInfo.allServices.size() > 0) {
      // Adds one 15dp square icon per service, with a 3dp gap on the right. The row starts empty
      // because its layout was just inflated, and an empty list adds nothing.
      for (RespChatInfo.AllServicesBean allServicesBean : chatInfo.allServices) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            DensityUtil.dp2px(context, 15),
            DensityUtil.dp2px(context, 15));
        ImageView skillIconIv = new ImageView(context);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(allServicesBean.service_icon,
            ImageSize.SIZE_ORIGINAL), skillIconIv);
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 3), 0);
        skillIconIv.setLayoutParams(layoutParams);
        mLlSkill.addView(skillIconIv);
      }
    }

    // Type 1 shows the host controls, with mic and seat labels that reflect the seat's state, and
    // no service list. Types 0, 3 and any other value show the service list. Type 3 also hides the
    // pay button and its divider.
    if (seatType == 1) {
      mLlVisitors.setVisibility(android.view.View.VISIBLE);
      micOpen = seatView.getmCurrent().isMicOpen();
      updateMicButton(micOpen);
      updateSeatButton(seatView.isSeatLocked());
    } else if (seatType == 0) {
      mLlVisitors.setVisibility(android.view.View.GONE);
      showServiceList();
    }else if(seatType == 3){
      mLlVisitors.setVisibility(android.view.View.GONE);
      mTvPay.setVisibility(android.view.View.GONE);
      mVPayDivider.setVisibility(android.view.View.GONE);
      showServiceList();
      // Set after showServiceList, so the info button stays visible for type 3 even when an empty
      // service list hid it.
      mTvInfo.setVisibility(View.VISIBLE);
    } else {
      mLlVisitors.setVisibility(android.view.View.GONE);
      showServiceList();
    }
    refreshAttention();
  }

  private void refreshAttention() {
    // Example: no services, serviceState "0", and the logged-in isService "1". showServiceList
    // hides the follow button, and this branch shows it again.
    if (TextUtils.equals(UserSession.getLoginInfo().isService, "1")
        || TextUtils.equals(chatInfo.serviceState, "1")) {
      mTvAttention.setVisibility(android.view.View.VISIBLE);
      mVAttentionDivider.setVisibility(android.view.View.VISIBLE);
      if (TextUtils.equals(chatInfo.isAttention, "1")) {
        mTvAttention.setText("已关注");
        mTvAttention.setEnabled(false);
      } else {
        mTvAttention.setText("加关注");
        mTvAttention.setEnabled(true);
      }
    } else {
      mTvAttention.setVisibility(android.view.View.GONE);
      mVAttentionDivider.setVisibility(android.view.View.GONE);
    }
  }

  private void showServiceList() {
    // With no services the service section is hidden. The info and follow buttons are hidden too,
    // unless serviceState is "1".
    if (chatInfo.allServices.size() == 0) {
      mLlService.setVisibility(android.view.View.GONE);
      if (!TextUtils.equals(chatInfo.serviceState, "1")) {
        mTvInfo.setVisibility(android.view.View.GONE);
        mTvAttention.setVisibility(android.view.View.GONE);
      }
    } else {
      mLlService.setVisibility(android.view.View.VISIBLE);
      skillAdapter = new ChatInfoSkillAdapter(context, chatInfo.allServices);
      mLv.setAdapter(skillAdapter);
      // Passes 150dp to the list's height setter.
      mLv.setListViewHeight(DensityUtil.dp2px(context, 150));
      mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, android.view.View view, int position,
            long id) {
          // position indexes the adapter built over allServices; the tapped service's ids open its
          // detail screen.
          RespChatInfo.AllServicesBean item = skillAdapter.getItem(position);
          EventTracker.track(context, "ChatRoom_Compere_Type");
          Navigator.toServiceDetail(context, item.serviceId, item.userId, launchTag);
        }
      });
    }
  }

  /**
   * @param isLock whether the seat is currently locked
   */
  private void updateSeatButton(boolean isLock) {
    // A locked seat offers the unseal action; an unlocked seat offers the close action.
    if (isLock) {
      mLlCloseSeat.setImage(R.drawable.selector_seat_open);
      mLlCloseSeat.setText("解封座位");
    } else {
      mLlCloseSeat.setImage(R.drawable.selector_seat_close);
      mLlCloseSeat.setText("封闭座位");
    }
  }

  /**
   * Labels the button with the action a tap would take. A closed mic shows the open-mic icon and
   * label; an open mic shows the mute icon and label.
   */
  private void updateMicButton(boolean isOpen) {
    if (!isOpen) {
      mLlOpenMicrophone.setImage(R.drawable.selector_mic_open);
      mLlOpenMicrophone.setText("开麦");
    } else {
      mLlOpenMicrophone.setImage(R.drawable.selector_no_microphone);
      mLlOpenMicrophone.setText("禁麦");
    }
  }

    /**
     * menuListener must be set before any tag-sending button is tapped, because it is called
     * without a null check. Close only dismisses. Pay, info, close room, kick mic and seat state
     * dismiss before notifying, while follow and the mic toggle leave the popup open.
     */
    @OnClick({ R.id.iv_close, R.id.tv_attention, R.id.tv_pay, R.id.tv_info, R.id.ll_open_microphone, R.id.ll_close_room, R.id.ll_close_microphone, R.id.ll_seat_state }) public void onClick(android.view.View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.tv_attention:
        EventTracker.track(context, "ChatRoom_Compere_Follow");
        v.setTag("MENU_ATTENTION");
        menuListener.menuDetails(v);
        break;
      // seatType 1 selects the host tracking event and every other type uses the seat event; info
      // below splits the same way.
      case R.id.tv_pay:
        dismiss();
        if (seatType == 1) {
          EventTracker.track(context, "ChatRoom_Compere_Gift");
        } else {
          EventTracker.track(context, "ChatRoom_Seat_Gift");
        }
        v.setTag("MENU_PAY");
        menuListener.menuDetails(v);
        break;
      case R.id.tv_info:
        dismiss();
        if (seatType == 1) {
          EventTracker.track(context, "ChatRoom_Compere_Type_Babydata");
        } else {
          EventTracker.track(context, "ChatRoom_Seat");
        }
        v.setTag("MENU_INFO");
        menuListener.menuDetails(v);
        break;
      // Example: micOpen true becomes false, the seat's current mic is set closed, the tag
      // MENU_CLOSE_MIC is sent, and the button switches to offer opening. The local flag and the
      // seat change before the listener is told.
      case R.id.ll_open_microphone:
        if (micOpen) {
          micOpen = false;
          seatView.getmCurrent().setMicOpen(false);
          ToastUtils.show("关闭成功");
          v.setTag("MENU_CLOSE_MIC");
        } else {
          micOpen = true;
          ToastUtils.show("开启成功");
          seatView.getmCurrent().setMicOpen(true);
          v.setTag("MENU_OPEN_MIC");
        }
        menuListener.menuDetails(v);
        updateMicButton(micOpen);
        break;
      case R.id.ll_close_room:
        dismiss();
        v.setTag("MENU_CLOSE_ROOM");
        menuListener.menuDetails(v);
        break;
      case R.id.ll_close_microphone:
        dismiss();
        v.setTag("MENU_KICK_MIC");
        menuListener.menuDetails(v);
        break;
      case R.id.ll_seat_state:
        dismiss();
        // The same tag is sent whether the seat is being locked or unlocked, so the tag alone does
        // not say which.
        v.setTag("MENU_CLOSE_SEAT");
        menuListener.menuDetails(v);
        break;
      default:
        break;
    }
  }
}
