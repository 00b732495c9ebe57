// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The one message class of the in-process IM (built by MessageBuilder and ChatRoomMessageBuilder).
 * The sender keeps its own object; each receiver gets a copy with direction In.
 */
public final class NimMessage implements ChatRoomMessage {
    private final String uuid;
    private String sessionId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private final MsgTypeEnum msgType;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time;
    private String content;
    private MsgAttachment attachment;
    private Map<String, Object> remoteExtension;
    private CustomMessageConfig config;

    /** A new outgoing message from the logged-in account. */
    public NimMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                      MsgAttachment attachment) {
        this(UUID.randomUUID().toString().replace("-", ""), sessionId, sessionType, msgType);
        this.fromAccount = NIMClient.account();
        this.content = content;
        this.attachment = attachment;
        this.time = System.currentTimeMillis();
    }

    private NimMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** Anchor for history queries: no body, only a session and a time. */
    public static NimMessage anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        NimMessage anchor = new NimMessage("", sessionId, sessionType, MsgTypeEnum.undef);
        anchor.time = time;
        return anchor;
    }

    /** The receiver's copy: P2P messages are filed under the sender, custom bodies go through the parser. */
    NimMessage copyForReceiver(MsgAttachmentParser parser) {
        NimMessage copy = new NimMessage(uuid, sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId,
                sessionType, msgType);
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.success;
        copy.time = time;
        copy.content = content;
        copy.attachment = attachment;
        if (msgType == MsgTypeEnum.custom && parser != null && attachment != null) {
            try {
                MsgAttachment parsed = parser.parse(attachment.toJson(true));
                if (parsed != null) {
                    copy.attachment = parsed;
                }
            } catch (RuntimeException ignored) {
                // an unparsable body keeps the sender's object
            }
        }
        copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        copy.config = config;
        return copy;
    }

    void sentBy(String account, String nick, long when) {
        fromAccount = account;
        fromNick = nick;
        time = when;
    }

    void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }
}
