/*
 * Holds one seat or seat request of a chat room as a plain bean. Several getter and setter names
 * lead to the same field, so callers that use different names read and write one value. Setting
 * through any alias changes what the others return: setMicIndex(3) makes getSeat, getSeatNum and
 * getMicIndex all give 3.
 */
package com.elnedex.yuebaobao.nim.chatroom.model;

import com.elnedex.yuebaobao.nim.chatroom.constant.ApplyStatus;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * A chat-room seat or a request for one: who (account, nick, head image and the profile bits the
 * apply list shows), which seat (1 to 8, 0 for the host, 99999 when no seat was chosen), the
 * seat's state (0 free, 1 taken, 2 locked) and how far the request has got.
 * Callers name some fields differently: userId/uid for the account, nickName for the nick,
 * micIndex/seatNum for the seat, seatStatus for the seat state, applyStatus for the status.
 */
public class ChatRoomApplyInfo {
    private String account;
    private String nick;
    private String headImg;
    private int seat;
    private int seatState;
    /**
     * Starts at NONE, so a new object counts as not having applied until a caller sets a status
     * through setStatus or setApplyStatus.
     */
    private ApplyStatus status = ApplyStatus.NONE;
    /**
     * age, vip, gender and identify are kept as the text received, with no parsing, for the apply
     * list to show.
     */
    private String age;
    private String vip;
    private String gender;
    private String identify;
    private String isOwnOrder;
    /**
     * Starts as an audio call unless a caller sets another type.
     */
    private AVChatType avChatType = AVChatType.AUDIO;
    /**
     * Whether this row is picked in a list; isSelected and isSeatSelected both read it.
     */
    private boolean selected;
    private String robotAccount;
    /**
     * Starts open, so a member counts as able to speak until the host shuts the microphone.
     */
    private boolean micOpen = true;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getUserId() { return account; }
    public void setUserId(String userId) { this.account = userId; }
    public String getUid() { return account; }

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getNickName() { return nick; }

    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }

    public int getSeat() { return seat; }
    public void setSeat(int seat) { this.seat = seat; }
    public int getSeatNum() { return seat; }
    public int getMicIndex() { return seat; }
    public void setMicIndex(int micIndex) { this.seat = micIndex; }

    public int getSeatState() { return seatState; }
    public void setSeatState(int seatState) { this.seatState = seatState; }
    public int getSeatStatus() { return seatState; }
    public void setSeatStatus(int seatStatus) { this.seatState = seatStatus; }

    public ApplyStatus getStatus() { return status; }
    public void setStatus(ApplyStatus status) { this.status = status; }
    public void setApplyStatus(ApplyStatus status) { this.status = status; }

    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }

    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getVipLevel() { return vip; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getSex() { return gender; }

    /** "1" when the member's head image is verified. */
    public String getIdentify() { return identify; }
    public void setIdentify(String identify) { this.identify = identify; }
    public String getAttestation() { return identify; }

    /** "1" when the member applied to take an order from the host. */
    public void setIsOwnOrder(String isOwnOrder) { this.isOwnOrder = isOwnOrder; }
    /**
     * isOwnOrder is read back only through getReceiveOrder.
     */
    public String getReceiveOrder() { return isOwnOrder; }

    public void setAvChatType(AVChatType avChatType) { this.avChatType = avChatType; }
    /**
     * avChatType is read back only through getChatType.
     */
    public AVChatType getChatType() { return avChatType; }

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isSeatSelected() { return selected; }

    /** The member's microphone is open (the host can shut it). */
    public boolean isMicOpen() { return micOpen; }
    public void setMicOpen(boolean micOpen) { this.micOpen = micOpen; }

    public String getRobotAccount() { return robotAccount; }
}
