/*
 * Holds the fixed context of one chat that its input panels share. Every field is final and set
 * once in the constructor.
 */
package com.elnedex.yuebaobao.nim.session.module;

import android.support.v4.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a chat's input panels (media, voice, gifts) work with: the screen, the peer (account and
 * session type) and the sender that puts a message into the chat (proxy, also named messageService).
 */
public class SessionContext {

    /** Sends a message of the chat and shows it in the list. */
    public interface MessageSender {
        boolean sendMessage(IMMessage message);
    }

    public final FragmentActivity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final MessageSender proxy;
    public final MessageSender messageService;

    public SessionContext(FragmentActivity activity, String account, SessionTypeEnum sessionType, MessageSender sender) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        // proxy and messageService are the same sender object, so a message sent through either
        // name takes the one MessageSender path.
        this.proxy = sender;
        this.messageService = sender;
    }
}
