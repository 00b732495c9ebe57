/*
 * Shows one chat-room seat: a round head image inside a ripple, a nickname, a permission tag and a
 * receiver icon. The constructor reads sizes from attributes, inflates the seat layout into this
 * view, binds the fields, then sizes the ripple container. Callers fill the seat through setMember
 * or setSeatStatus. mCurrentMember, the seat's state, then drives isSeatEmpty, isSeatLocked,
 * updateRipple and muteAudio. In those checks, status 1 marks an occupied seat and status 2 a
 * locked one.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;

import java.util.Map;

public class SeatView extends RelativeLayout {

    @Bind(R.id.v_ripple_view)
    RippleView mVRippleView;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.layout_ripple_out)
    RelativeLayout mLayoutRippleOut;
    @Bind(R.id.iv_head_view_tag)
    ImageView mIvHeadViewTag;
    /**
     * Ripple radius, seat size and nickname text size, all in pixels, taken from attributes or
     * from dimension resources.
     */
    private float rippleRadius;
    private int seatSize;
    private float nickNameTextSize;
    /**
     * Null until first set. Clearing the seat replaces it with a fresh record whose status is 0.
     */
    private ChatRoomApplyInfo mCurrentMember;
    @Bind(R.id.iv_chat_room_receiver)
    ImageView mIvChatRoomReceiver;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        setupView();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the seat size, 1 the ripple radius and 2 the nickname text size; each falls
        // back to a dimension resource. This runs before setupView, which uses all three values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
        rippleRadius = typedArray.getDimension(1
                , getResources().getDimension(R.dimen.rippleRadius));
        seatSize = (int) typedArray.getDimension(0
                , getResources().getDimension(R.dimen.chat_room_seat_size));
        nickNameTextSize = typedArray.getDimension(2
                , getResources().getDimension(R.dimen.base_edit_text));
        typedArray.recycle();

    }

    private void setupView() {
        // Inflation must come before binding, because binding looks the views up inside this
        // layout.
        inflate(getContext(), getLayoutResId(), this);
        ButterKnife.bind(this);
        // The cast requires the ripple container's parent in layout_seat_view to be a
        // LinearLayout. The container becomes a square of seatSize, centred horizontally.
        ViewGroup.LayoutParams layoutParams = mLayoutRippleOut.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).width = seatSize;
        ((LinearLayout.LayoutParams) layoutParams).height = seatSize;
        ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        mLayoutRippleOut.setLayoutParams(layoutParams);
        // Pixels are the unit because the size was read as a raw dimension.
        mTvNickName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nickNameTextSize);
        mVRippleView.setRippleRadius(rippleRadius);
        showAddSeatIcon();
    }

    private int getLayoutResId() {
        return R.layout.layout_seat_view;
    }

    /**
     * Stores member and shows its nickname and head image; an empty nickname leaves the old text
     * in place. With no head image, setSeatStatus runs instead. That replaces the stored record
     * with a fresh one holding only the status and blanks the nickname.
     */
    public void setMember(ChatRoomApplyInfo member) {
        mCurrentMember = member;

        if (!TextUtils.isEmpty(member.getNickName())) {
            mTvNickName.setText(member.getNickName());
        }

        if (!TextUtils.isEmpty(member.getHeadImg())) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(member.getHeadImg(), ImageSize.SIZE_200),
                    mIvHeadView, ImageOptions.getHeadOptions());
        } else {
            setSeatStatus(member.getSeatStatus());
        }
    }

    /**
     * Empties the seat: a status-0 record, no nickname, the add icon and a stopped ripple.
     */
    public void resetSeat() {
        clearMember();

        showAddSeatIcon();

        mVRippleView.stop();
    }

    private void clearMember() {
        mCurrentMember = null;
        mCurrentMember = new ChatRoomApplyInfo();
        mCurrentMember.setSeatStatus(0);
        mTvNickName.setText("");
    }

    public void showAddSeatIcon() {
        mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
    }

    public void showDefaultSeat() {
        mIvHeadView.setImageResource(R.mipmap.bg_chat_room_seat);

        mVRippleView.stop();
    }

    /**
     * Clears the member first, so any account and nickname are dropped. Status 2 shows the locked
     * image; any other status shows the add selector.
     */
    public void setSeatStatus(int seatStatus) {
        clearMember();

        mCurrentMember.setSeatStatus(seatStatus);
        if (seatStatus == 2) {
            mIvHeadView.setImageResource(R.mipmap.bg_chat_room_seat_locked);
        } else {
            mIvHeadView.setImageResource(R.drawable.selector_chat_room_seat_add);
        }

        mVRippleView.stop();
    }

    /**
     * The seat counts as taken only when a member is set, its status is 1 and it has an account.
     * Any other case is empty.
     */
    public boolean isSeatEmpty() {
        if (mCurrentMember == null) {
            return true;
        }

        if (mCurrentMember.getSeatStatus() != 1) {
            return true;
        }

        if (TextUtils.isEmpty(mCurrentMember.getAccount())) {
            return true;
        }

        return false;
    }

    /**
     * The tag shows for the permission strings "1" through "4" and hides for anything else, null
     * included.
     */
    public void updateTag(String seatPermission) {
        if (TextUtils.equals(seatPermission, "1")
                || TextUtils.equals(seatPermission, "2")
                || TextUtils.equals(seatPermission, "3")
                || TextUtils.equals(seatPermission, "4")) {
            mIvHeadViewTag.setVisibility(View.VISIBLE);
        } else {
            mIvHeadViewTag.setVisibility(View.GONE);
        }
    }

    public boolean isSeatLocked() {
        return mCurrentMember != null && mCurrentMember.getSeatStatus() == 2;
    }

    /**
     * Never returns null. On first call it creates a status-0 record and keeps it as the seat's
     * state.
     */
    public ChatRoomApplyInfo getmCurrent() {
        if (mCurrentMember == null) {
            mCurrentMember = new ChatRoomApplyInfo();
            mCurrentMember.setSeatStatus(0);
        }
        return mCurrentMember;
    }

    /**
     * Stops the ripple at once for a seat with no account. Otherwise the occupant's volume is
     * looked up by account. A value above 160 starts the ripple; a missing entry, a value of 160
     * or less, or an empty or null map lets it stop after a delay.
     */
    public void updateRipple(Map<String, Integer> volumes, int seatMode) {
        if (mCurrentMember == null || TextUtils.isEmpty(mCurrentMember.getAccount())) {
            mVRippleView.stop();
        } else {
            if (volumes != null && !volumes.isEmpty()) {
                Integer volume = volumes.get(mCurrentMember.getAccount());
                if (volume != null && volume > 160) {
                    mVRippleView.start();
                } else {
                    mVRippleView.stopDelayed();
                }
            } else {
                mVRippleView.stopDelayed();
            }
        }
    }

    public void setRippleRadius(int rippleRadius) {
        mVRippleView.setRippleRadius(rippleRadius);
    }

    /**
     * Mutes or unmutes the occupant's remote audio by account. A seat with no account does
     * nothing.
     */
    public void muteAudio(boolean mute) {
        if (mCurrentMember == null || TextUtils.isEmpty(mCurrentMember.getAccount())) {
            return;
        }

        AVChatManager.getInstance().muteRemoteAudio(mCurrentMember.getAccount(), mute);
    }

    public void stopRipple() {
        mVRippleView.stop();
    }

    public void showReceiver() {
        mIvChatRoomReceiver.setVisibility(View.VISIBLE);
    }
}
