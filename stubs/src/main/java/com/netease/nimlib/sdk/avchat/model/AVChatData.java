// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

/** A call or channel session: who, what kind, and the extra text the caller attached. */
public class AVChatData implements Serializable {
    private final String account;
    private final AVChatType chatType;
    private final String extra;

    public AVChatData(String account, AVChatType chatType, String extra) {
        this.account = account;
        this.chatType = chatType;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public String getExtra() {
        return extra;
    }
}
