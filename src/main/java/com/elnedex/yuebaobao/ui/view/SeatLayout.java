/*
 * Runs the chat-room seat panel: one host seat and eight audience seats, filled from
 * ChatRoomApplyInfo entries, whose clicks open popup menus that report choices to a SeatListener.
 * The mode given to setRoomInfo picks the click behaviour. Mode 1 offers invite or close menus on
 * empty audience seats and a profile popup on occupied ones. Mode 2 lets the current user apply
 * for an empty seat, leave their own seat, or view another occupant's profile. Profiles come from
 * ChatRoomApi.getChatInfo, requested on the IO scheduler and shown on the main thread, while the
 * seat is disabled and the activity shows loading. A seat application goes to the host account as
 * a P2P custom notification. setRoomInfo and setSeatOnClickListener must be called before any seat
 * is clicked, because those paths use activity and seatListener without null checks.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ChatRoomApi;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager;
import com.elnedex.yuebaobao.nim.chatroom.manager.SeatMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.nim.chatroom.constant.ApplyStatus;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.pop.ChatSeatInfoPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 房间内麦位布局
 *
 */
public class SeatLayout extends RelativeLayout {

    /**
     * The fields are filled by ButterKnife.bind in initView, so they are usable as soon as a
     * constructor returns. Click index 0 is this host seat, and 1 to 8 match the audience seat
     * numbers from ChatRoomApplyInfo.getSeat().
     */
    @Bind(R.id.v_master_seat)
    SeatView mVMasterSeat;
    @Bind(R.id.v_audience_seat_1)
    SeatView mVAudienceSeat1;
    @Bind(R.id.v_audience_seat_2)
    SeatView mVAudienceSeat2;
    @Bind(R.id.v_audience_seat_3)
    SeatView mVAudienceSeat3;
    @Bind(R.id.v_audience_seat_4)
    SeatView mVAudienceSeat4;
    @Bind(R.id.v_audience_seat_5)
    SeatView mVAudienceSeat5;
    @Bind(R.id.v_audience_seat_6)
    SeatView mVAudienceSeat6;
    @Bind(R.id.v_audience_seat_7)
    SeatView mVAudienceSeat7;
    @Bind(R.id.v_audience_seat_8)
    SeatView mVAudienceSeat8;

    /**
     * Every method is called from a popup menu choice made in onSeatClicked or showSeatInfoPopup.
     * The seat argument is the click index: 0 for the host and 1 to 8 for audience seats.
     */
    public interface SeatListener {
        void onKickMic(String account, int seatId);
        void onInviteToSeat(int sex, int seat);
        void onCloseSeat(int seat);
        void onSetMicEnabled(String account, boolean enabled);
        void onShowDetails(String account);
        void onGift(String account, String robotAccount);
        void onFollow(String account);
    }

    /**
     * Only the values 1 and 2 are handled by onSeatClicked. With any other value, seat clicks do
     * nothing.
     */
    private int mode;
    private BaseActivity activity;
    /**
     * Set by setMasterMember and cleared to an empty string by resetMaster. It is the session id
     * for seat applications and the account whose profile opens from the host seat in mode 2.
     */
    private String masterAccount;
    private String roomId;
    /**
     * Tracks audience occupants keyed by account. setAudienceMember adds, removeMember removes and
     * resetAudienceSeats clears. Putting the same account again replaces the map entry but leaves
     * the earlier seat view showing it.
     */
    private Map<String, ChatRoomApplyInfo> seatMembers = new HashMap<>();
    private SeatListener seatListener;
    /**
     * Receives the forwarded result of each seat-application send, if one has been set.
     */
    private RequestCallback<Void> applyMicCallback;
    /**
     * Becomes true only when a send succeeds. While it is true, applyForMic refuses to send again
     * until the owner resets it with setHaveSendApplyMic(false).
     */
    private boolean haveSendApplyMic = false;
    /**
     * Set from outside. When true, mode 2 shows a toast instead of the apply menu on an empty
     * seat.
     */
    private boolean isOnSeat;

    /**
     * Stops the ripple on all nine seats without clearing their members.
     */
    public void resetSeats() {
        mVMasterSeat.stopRipple();
        mVAudienceSeat1.stopRipple();
        mVAudienceSeat2.stopRipple();
        mVAudienceSeat3.stopRipple();
        mVAudienceSeat4.stopRipple();
        mVAudienceSeat5.stopRipple();
        mVAudienceSeat6.stopRipple();
        mVAudienceSeat7.stopRipple();
        mVAudienceSeat8.stopRipple();
    }

    public void setSeatOnClickListener(SeatListener seatListener) {
        this.seatListener = seatListener;
    }

    public SeatLayout(Context context) {
        this(context, null);
    }

    public SeatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and binding happen however the view is
     * created.
     */
    public SeatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, because binding searches this
     * view's children for the seat ids. The host seat then starts in its default look.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        mVMasterSeat.showDefaultSeat();
    }

    private int getLayoutId() {
        return R.layout.include_chat_room_seat;
    }

    /**
     * activity is used by the popups, loading calls, tracking events and dp conversion, so this
     * must run before setMasterMember or any click.
     */
    public void setRoomInfo(BaseActivity activity, String roomId, int mode) {
        this.activity = activity;
        this.roomId = roomId;
        this.mode = mode;
    }

    /**
     * The ripple radius of 35 dp is converted to pixels with the activity's density, which is why
     * setRoomInfo has to have been called first.
     */
    public void setMasterMember(ChatRoomApplyInfo member) {
        this.masterAccount = member.getAccount();
        mVMasterSeat.setMember(member);
        mVMasterSeat.setRippleRadius(DensityUtil.dp2px(activity, 35));
    }

    /**
     * Setting an empty string makes mode 2 host-seat clicks skip the profile request, because
     * onSeatClicked checks the account with TextUtils.isEmpty.
     */
    public void resetMaster() {
        mVMasterSeat.showDefaultSeat();
        this.masterAccount = "";
    }

    public void setIsOnSeat(boolean isOnSeat){
        this.isOnSeat = isOnSeat;
    }

    public void setHaveSendApplyMic(boolean isSend){
        this.haveSendApplyMic = isSend;
    }

    public boolean getHaveSendApplyMic(){
        return this.haveSendApplyMic;
    }

    public void setOnApplyMicCallBack(RequestCallback<Void> callback){
        this.applyMicCallback = callback;
    }

    /**
     * A seat number outside 1 to 8 updates no view, yet the member is still put into seatMembers
     * under its account.
     */
    public void setAudienceMember(ChatRoomApplyInfo member) {
        switch (member.getSeat()) {
            case 1:
                mVAudienceSeat1.setMember(member);
                break;
            case 2:
                mVAudienceSeat2.setMember(member);
                break;
            case 3:
                mVAudienceSeat3.setMember(member);
                break;
            case 4:
                mVAudienceSeat4.setMember(member);
                break;
            case 5:
                mVAudienceSeat5.setMember(member);
                break;
            case 6:
                mVAudienceSeat6.setMember(member);
                break;
            case 7:
                mVAudienceSeat7.setMember(member);
                break;
            case 8:
                mVAudienceSeat8.setMember(member);
                break;
        }

        seatMembers.put(member.getAccount(), member);
    }

    /**
     * Resets the eight audience seats and empties seatMembers. The host seat and masterAccount are
     * left as they are.
     */
    public void resetAudienceSeats() {
        mVAudienceSeat1.resetSeat();
        mVAudienceSeat2.resetSeat();
        mVAudienceSeat3.resetSeat();
        mVAudienceSeat4.resetSeat();
        mVAudienceSeat5.resetSeat();
        mVAudienceSeat6.resetSeat();
        mVAudienceSeat7.resetSeat();
        mVAudienceSeat8.resetSeat();
        seatMembers.clear();
    }

    /**
     * Each case reads the seat's member before resetSeat so that its account can then be dropped
     * from seatMembers. Seat 0 or a number above 8 changes nothing.
     */
    public void removeMember(int seat) {
        ChatRoomApplyInfo member = null;
        switch (seat) {
            case 1:
                member = mVAudienceSeat1.getmCurrent();
                mVAudienceSeat1.resetSeat();
                break;
            case 2:
                member = mVAudienceSeat2.getmCurrent();
                mVAudienceSeat2.resetSeat();
                break;
            case 3:
                member = mVAudienceSeat3.getmCurrent();
                mVAudienceSeat3.resetSeat();
                break;
            case 4:
                member = mVAudienceSeat4.getmCurrent();
                mVAudienceSeat4.resetSeat();
                break;
            case 5:
                member = mVAudienceSeat5.getmCurrent();
                mVAudienceSeat5.resetSeat();
                break;
            case 6:
                member = mVAudienceSeat6.getmCurrent();
                mVAudienceSeat6.resetSeat();
                break;
            case 7:
                member = mVAudienceSeat7.getmCurrent();
                mVAudienceSeat7.resetSeat();
                break;
            case 8:
                member = mVAudienceSeat8.getmCurrent();
                mVAudienceSeat8.resetSeat();
                break;
        }

        if (member != null) {
            seatMembers.remove(member.getAccount());
        }
    }

    /**
     * Maps each bound view id to a click index, 0 for the host seat and 1 to 8 for the audience
     * seats, before handling the click in onSeatClicked.
     */
    @OnClick({R.id.v_master_seat, R.id.v_audience_seat_1, R.id.v_audience_seat_2, R.id.v_audience_seat_3
            , R.id.v_audience_seat_4, R.id.v_audience_seat_5, R.id.v_audience_seat_6, R.id.v_audience_seat_7
            , R.id.v_audience_seat_8
    })
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.v_master_seat: onSeatClicked(mVMasterSeat, 0); break;
            case R.id.v_audience_seat_1: onSeatClicked(mVAudienceSeat1, 1); break;
            case R.id.v_audience_seat_2: onSeatClicked(mVAudienceSeat2, 2); break;
            case R.id.v_audience_seat_3: onSeatClicked(mVAudienceSeat3, 3); break;
            case R.id.v_audience_seat_4: onSeatClicked(mVAudienceSeat4, 4); break;
            case R.id.v_audience_seat_5: onSeatClicked(mVAudienceSeat5, 5); break;
            case R.id.v_audience_seat_6: onSeatClicked(mVAudienceSeat6, 6); break;
            case R.id.v_audience_seat_7: onSeatClicked(mVAudienceSeat7, 7); break;
            case R.id.v_audience_seat_8: onSeatClicked(mVAudienceSeat8, 8); break;
        }
    }

    /**
     * index and seat are final because the popup and network callbacks below capture them and run
     * after this method returns.
     */
    private void onSeatClicked(final SeatView seat, final int index) {
        // Emptiness is read once at the moment of the click. The later branches use this snapshot
        // even if the seat changes while a menu is open.
        final boolean emptySeat = seat.isSeatEmpty();
        if (this.mode == 1) {
            // In mode 1 a host-seat click falls through with no action.
            if (index != 0) {
                if (emptySeat) {
                    String[] items = new String[]{"邀请上麦", "封闭座位"};
                    // Seat state 2 relabels the second entry; closing and unsealing both go to
                    // onInviteToSeat with the seat's state, which the host's view toggles.
                    if (seat.getmCurrent().getSeatState() == 2) {
                        items = new String[]{"邀请上麦", "解封座位"};
                    }
                    // Setting the background alpha to 0 makes the popup's own background fully
                    // transparent. The same step is repeated for every popup in this class.
                    ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(activity, items);
                    popupWindow.getBackground().setAlpha(0);
                    // Menu position 0 calls onCloseSeat and position 1 calls onInviteToSeat with
                    // the seat's current state and index.
                    popupWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer position) {
                            switch (position) {
                                case 0:
                                    seatListener.onCloseSeat(index);
                                    break;
                                case 1:
                                    seatListener.onInviteToSeat(seat.getmCurrent().getSeatState(), index);
                                    break;
                            }
                        }
                    });
                    // The popup is anchored to the bottom centre of the activity root. Storing it
                    // on the activity lets dismissPopup close it later, and only the most recent
                    // popup is kept.
                    popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    activity.popupWindow = popupWindow;
                } else {
                    // For an occupied seat, two tracking events are logged and loading is shown.
                    // The seat is then disabled until one of the three callbacks re-enables it, so
                    // no second request can start meanwhile.
                    EventTracker.onEvent(activity.context, "ChatRoom_Compere");
                    showLoading();
                    EventTracker.onEvent(activity.context, "ChatRoom_Compere_Type_Babydata");
                    seat.setEnabled(false);
                    // The request runs on the IO scheduler and its callbacks run on the main
                    // thread, where touching views and the popup is allowed.
                    ChatRoomApi.getChatInfo(seat.getmCurrent().getAccount())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseCallback<RespChatInfo>() {
                                @Override
                                public void onFailed(int errCode, String errMsg, Object body) {
                                    hideLoading();
                                    seat.setEnabled(true);
                                }

                                @Override
                                public void onError(String errMsg) {
                                    hideLoading();
                                    seat.setEnabled(true);
                                }

                                @Override
                                public void onSuccess(RespChatInfo body) {
                                    hideLoading();
                                    // Type 1 tells ChatSeatInfoPopWindow that the popup was opened
                                    // in mode 1. Mode 2 passes 2 through loadSeatInfo.
                                    showSeatInfoPopup(body, seat, index, 1);
                                    seat.setEnabled(true);
                                }
                            });
                }
            }
        } else if (this.mode == 2) {
            // In mode 2, a seat with no member object ignores the click. This is checked before
            // the lock test, which reads the member.
            final ChatRoomApplyInfo member = seat.getmCurrent();
            if (member == null) {
                return;
            }
            // Seat state 2 blocks every mode 2 action on this seat, whether it is empty or
            // occupied, and shows a toast.
            if (member.getSeatState() == 2) {
                ToastUtils.show("座位被锁");
                return;
            }
            if (emptySeat && index != 0) {
                // 观众点击空麦位
                if (this.isOnSeat){
                    ToastUtils.show("您已经在麦上了");
                }else{
                    EventTracker.onEvent(activity.context, "ChatRoom_EmptySeat_Apply");
                    // The single-entry menu logs the same tracking event again when the entry is
                    // chosen, so one completed application records it twice.
                    final ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(activity, new String[]{"申请上麦"});
                    popupWindow.getBackground().setAlpha(0);
                    popupWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer position) {
                            switch (position) {
                                case 0:
                                    EventTracker.onEvent(activity.context, "ChatRoom_EmptySeat_Apply");
                                    // The 2 becomes the isOwnOrder value of the application, sent
                                    // as the string "2".
                                    applyForMic(index, 2);
                                    break;
                            }
                        }
                    });
                    popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    activity.popupWindow = popupWindow;
                }
            } else if (TextUtils.equals(seat.getmCurrent().getAccount(), UserSession.getUserId())) {
                final ItemMenuPopWindow popupWindow = new ItemMenuPopWindow(activity, new String[]{"我要下麦"});
                popupWindow.getBackground().setAlpha(0);
                popupWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                    @Override
                    public void onClick(Integer position) {
                        switch (position) {
                            case 0:
                                seatListener.onKickMic(seat.getmCurrent().getAccount(), index);
                                break;
                        }
                    }
                });
                popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                activity.popupWindow = popupWindow;
            } else {
                // The host seat uses masterAccount rather than the seat's member, so once
                // resetMaster has emptied it, host-seat clicks do nothing here.
                final String account;
                if (index == 0) {
                    account = masterAccount;
                } else {
                    account = seat.getmCurrent().getAccount();
                }

                if (!TextUtils.isEmpty(account)) {
                    // The seat is disabled before the request and re-enabled in every callback of
                    // loadSeatInfo.
                    seat.setEnabled(false);
                    showLoading();
                    loadSeatInfo(seat, index, account, 2);
                }
            }
        }
    }

    /**
     * Does the same fetch-then-popup round trip as the mode 1 branch, with type passed through to
     * the popup. Its callbacks check seat for null before re-enabling it.
     */
    private void loadSeatInfo(final SeatView seat, final int index, String account, final int type) {
        ChatRoomApi.getChatInfo(account)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespChatInfo>(RespChatInfo.class.getSimpleName()) {
                    @Override
                    public void onFailed(int errCode, String errMsg, Object body) {
                        hideLoading();
                        if (seat != null) {
                            seat.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        hideLoading();
                        if (seat != null) {
                            seat.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(RespChatInfo body) {
                        hideLoading();
                        showSeatInfoPopup(body, seat, index, type);
                        if (seat != null) {
                            seat.setEnabled(true);
                        }
                    }
                });
    }


    /**
     * Both loading helpers forward to the activity, so they need setRoomInfo to have run.
     */
    public void showLoading() {
        activity.showLoading();
    }

    public void hideLoading() {
        activity.hideLoading();
    }

    /**
     * The popup is filled through show(seat, type, info) before it appears. It is centred on the
     * seat's first child, and each menu choice comes back as a view whose tag names the action.
     */
    private void showSeatInfoPopup(RespChatInfo info, final SeatView seat, final int index, int type) {
        ChatSeatInfoPopWindow popupWindow = new ChatSeatInfoPopWindow(activity);
        popupWindow.show(seat, type, info);
        popupWindow.getBackground().setAlpha(0);
        popupWindow.showAtLocation(seat.getChildAt(0), Gravity.CENTER, 0, 0);
        popupWindow.setMenuListener(new ChatSeatInfoPopWindow.MenuListener() {
            @Override
            public void menuDetails(View view) {

                // The tag is cast to String and switched on, so each menu view must carry one of
                // the string tags below. An unknown tag does nothing.
                String tag = (String) view.getTag();
                // Both accounts are read from the seat's current member when the menu item is
                // pressed, not from the fetched info. A seat that changes while the popup is open
                // therefore acts on its new member.
                final String account = seat.getmCurrent().getAccount();
                final String mRobotAccount = seat.getmCurrent().getRobotAccount();

                switch (tag) {
                    // 详情
                    case "MENU_INFO": seatListener.onShowDetails(account); break;
                    // 关注
                    case "MENU_ATTENTION": {
                        if (index == 0) {
                        }
                        seatListener.onFollow(account);
                        break;
                    }
                    // 送礼
                    case "MENU_PAY": {

                        // The gift event name depends on the mode, with mode 1 logged separately
                        // from every other mode.
                        if (mode == 1) {
                            EventTracker.onEvent(activity.context, "ChatRoom_Compere_Gift");
                        } else {
                            EventTracker.onEvent(activity.context, "ChatRoom_Seat_Gift");
                        }
                        seatListener.onGift(account, seat.getmCurrent().getRobotAccount());
                        break;
                    }
                    // 禁麦
                    case "MENU_CLOSE_MIC": seatListener.onSetMicEnabled(account, false); break;
                    // 开麦
                    case "MENU_OPEN_MIC": seatListener.onSetMicEnabled(account, true); break;
                    // 下麦
                    case "MENU_KICK_MIC":
                        // After asking the listener to remove the member, the local entry is
                        // marked LEAVING right away, without waiting for confirmation.
                        seatListener.onKickMic(account, index);
                        seat.getmCurrent().setApplyStatus(ApplyStatus.LEAVING);
                        break;
                    // 封闭座位
                    case "MENU_CLOSE_SEAT": {
                        // Uses the same listener method as the empty-seat menu, but always passes
                        // state 1 instead of the seat's current state, and marks the member
                        // LEAVING.
                        seatListener.onInviteToSeat(1, index);
                        seat.getmCurrent().setApplyStatus(ApplyStatus.LEAVING);
                        break;
                    }
                    // 踢出房间
                    case "MENU_CLOSE_ROOM": {
                        // Removes the account from the room through the NIM chat-room service.
                        // Only on success is the member dropped from SeatMemberCache and
                        // ChatRoomManager and a toast shown. Failure and exception leave both
                        // caches unchanged and show nothing.
                        NIMClient.getService(ChatRoomService.class).kickMember(roomId, account, null)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        SeatMemberCache.getInstance().removeMember(roomId, seat.getmCurrent());
                                        ChatRoomManager.getInstance().removeMember(roomId, account);
                                        ToastUtils.show("踢出成功!");
                                    }
                                    @Override
                                    public void onFailed(int code) {
                                    }
                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                        break;
                    }
                }
            }
        });
        // Stored so that dismissPopup can close this popup too.
        activity.popupWindow = popupWindow;
    }

    /**
     * An application is sent only while the host account is found among ChatRoomManager's members
     * for this room. Otherwise nothing happens and no message is shown. A second attempt after a
     * successful send only shows a toast.
     */
    public void applyForMic(int seat, int isOwnOrder) {
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMember anchor = ChatRoomManager.getInstance().getMember(roomId, masterAccount);
        if (anchor != null) {
            if (!haveSendApplyMic){
                sendApplyMicNotification(seat, isOwnOrder);
            }else{
                ToastUtils.show("您已经发送过上麦申请");
            }
        }
    }

    /**
     * 发送上麦申请通知
     */
    private void sendApplyMicNotification(int seat, int isOwnOrder) {
        // The notification goes straight to the host account as a P2P session. For seat 3 and
        // isOwnOrder 2, its content has the shape {"roomid":roomId,"style":audio
        // value,"command":JOIN_QUEUE value,"info":{…profile…,"seat":3,"isOwnOrder":"2"}}. seat is
        // stored as a number and isOwnOrder as a string.
        CustomNotification customNotification = new CustomNotification();
        customNotification.setSessionId(masterAccount);
        customNotification.setSessionType(SessionTypeEnum.P2P);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roomid", roomId);
        jsonObject.put("style", AVChatType.AUDIO.getValue());
        jsonObject.put("command", ChatRoomCommand.JOIN_QUEUE.getValue());

        JSONObject info = new JSONObject();
        info.put("nickName", UserSession.getNickName());
        info.put("headImg", UserSession.getHeadImg());
        info.put("age", UserSession.getAge());
        info.put("gender", UserSession.getGender());
        info.put("identify", UserSession.getIdentify());
        info.put("vip", UserSession.getVip());
        info.put("seat", seat);
        info.put("isOwnOrder", String.valueOf(isOwnOrder));

        jsonObject.put("info", info);
        customNotification.setContent(jsonObject.toString());

        // This toast appears as soon as the send starts, before the result is known.
        ToastUtils.show("已发送上麦申请");
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The flag is set only on success, so a failed or throwing send leaves
                        // applyForMic able to try again. All three outcomes are forwarded to
                        // applyMicCallback when one is set.
                        haveSendApplyMic = true;
                        if (applyMicCallback != null){
                            applyMicCallback.onSuccess(param);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (applyMicCallback != null){
                            applyMicCallback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (applyMicCallback != null){
                            applyMicCallback.onException(exception);
                        }
                    }
                });
    }

    /**
     * Only audience seats 1 to 8 are handled. Seat 0 or any other number changes nothing.
     */
    public void updateSeatState(int seat, int state) {
        switch (seat) {
            case 1: mVAudienceSeat1.setSeatStatus(state); break;
            case 2: mVAudienceSeat2.setSeatStatus(state); break;
            case 3: mVAudienceSeat3.setSeatStatus(state); break;
            case 4: mVAudienceSeat4.setSeatStatus(state); break;
            case 5: mVAudienceSeat5.setSeatStatus(state); break;
            case 6: mVAudienceSeat6.setSeatStatus(state); break;
            case 7: mVAudienceSeat7.setSeatStatus(state); break;
            case 8: mVAudienceSeat8.setSeatStatus(state); break;
        }
    }

    /**
     * Returns the member shown on audience seat 1 to 8. It returns null for 0, for numbers out of
     * range, or for a seat whose view holds no member.
     */
    public ChatRoomApplyInfo getMember(int seat) {
        ChatRoomApplyInfo account = null;
        switch (seat) {
            case 1: account = mVAudienceSeat1.getmCurrent(); break;
            case 2: account = mVAudienceSeat2.getmCurrent(); break;
            case 3: account = mVAudienceSeat3.getmCurrent(); break;
            case 4: account = mVAudienceSeat4.getmCurrent(); break;
            case 5: account = mVAudienceSeat5.getmCurrent(); break;
            case 6: account = mVAudienceSeat6.getmCurrent(); break;
            case 7: account = mVAudienceSeat7.getmCurrent(); break;
            case 8: account = mVAudienceSeat8.getmCurrent(); break;
        }
        return account;
    }

    /**
     * Passes enabled unchanged to muteAudio on all nine seats, the host included.
     */
    public void setAllSeatsEnabled(boolean enabled) {
        mVMasterSeat.muteAudio(enabled);
        mVAudienceSeat1.muteAudio(enabled);
        mVAudienceSeat2.muteAudio(enabled);
        mVAudienceSeat3.muteAudio(enabled);
        mVAudienceSeat4.muteAudio(enabled);
        mVAudienceSeat5.muteAudio(enabled);
        mVAudienceSeat6.muteAudio(enabled);
        mVAudienceSeat7.muteAudio(enabled);
        mVAudienceSeat8.muteAudio(enabled);
    }

    /**
     * true sets the eight audience seats to GONE and false sets them to VISIBLE. The host seat
     * keeps its visibility either way.
     */
    public void setSeatsVisible(boolean visible) {
        int state = View.VISIBLE;
        if (visible) {
            state = View.GONE;
        }

        mVAudienceSeat1.setVisibility(state);
        mVAudienceSeat2.setVisibility(state);
        mVAudienceSeat3.setVisibility(state);
        mVAudienceSeat4.setVisibility(state);
        mVAudienceSeat5.setVisibility(state);
        mVAudienceSeat6.setVisibility(state);
        mVAudienceSeat7.setVisibility(state);
        mVAudienceSeat8.setVisibility(state);
    }

    /**
     * Returns early when setRoomInfo has not yet supplied an activity or the activity is
     * destroyed. It closes only the most recently stored popup, and only if it is showing.
     */
    public void dismissPopup() {
        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

    /**
     * The same map and maximum are passed to all nine seats, so each SeatView does its own lookup
     * in the map.
     */
    public void updateSeatValues(Map<String, Integer> values, int maxValue) {
        mVMasterSeat.updateRipple(values, maxValue);
        mVAudienceSeat1.updateRipple(values, maxValue);
        mVAudienceSeat2.updateRipple(values, maxValue);
        mVAudienceSeat3.updateRipple(values, maxValue);
        mVAudienceSeat4.updateRipple(values, maxValue);
        mVAudienceSeat5.updateRipple(values, maxValue);
        mVAudienceSeat6.updateRipple(values, maxValue);
        mVAudienceSeat7.updateRipple(values, maxValue);
        mVAudienceSeat8.updateRipple(values, maxValue);
    }

    /**
     * Updates the tag of audience seat 1 to 8 only. Other seat numbers are ignored.
     */
    public void setSeatAccount(int seat, String account) {
        switch (seat) {
            case 1: mVAudienceSeat1.updateTag(account); break;
            case 2: mVAudienceSeat2.updateTag(account); break;
            case 3: mVAudienceSeat3.updateTag(account); break;
            case 4: mVAudienceSeat4.updateTag(account); break;
            case 5: mVAudienceSeat5.updateTag(account); break;
            case 6: mVAudienceSeat6.updateTag(account); break;
            case 7: mVAudienceSeat7.updateTag(account); break;
            case 8: mVAudienceSeat8.updateTag(account); break;
        }
    }

    /**
     * Only the string "1" changes the host seat. Any other value, null included, leaves it as it
     * is.
     */
    public void onMasterStatusChanged(String state) {
        if (TextUtils.equals(state, "1")) {
            mVMasterSeat.showReceiver();
        }
    }
}
