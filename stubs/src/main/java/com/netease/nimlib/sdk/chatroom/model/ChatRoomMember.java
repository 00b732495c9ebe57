// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;
import java.util.Map;

/** One account's record in one room. */
public class ChatRoomMember implements Serializable {
    private String roomId;
    private String account;
    private MemberType memberType = MemberType.NORMAL;
    private int memberLevel;
    private String nick;
    private String avatar;
    private Map<String, Object> extension;
    private boolean online;
    private boolean muted;
    private long enterTime;

    public ChatRoomMember() {
    }

    /** A copy, so callers can change theirs without touching the room's record. */
    public ChatRoomMember(ChatRoomMember other) {
        roomId = other.roomId;
        account = other.account;
        memberType = other.memberType;
        memberLevel = other.memberLevel;
        nick = other.nick;
        avatar = other.avatar;
        extension = other.extension;
        online = other.online;
        muted = other.muted;
        enterTime = other.enterTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * The avatar stored here has no getter in this stub, unlike the NIM SDK's ChatRoomMember,
     * which offers getAvatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }
}
