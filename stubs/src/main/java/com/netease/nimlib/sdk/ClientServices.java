// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.List;

/** Login and one-to-one/team messaging of the logged-in account, over {@link NimServer}. */
final class ClientServices implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {

    private final NimServer server = NimServer.get();

    // ---- AuthService ----

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        String current = NIMClient.account();
        if (current != null && !current.equals(info.getAccount())) {
            logout();
        }
        NIMClient.setLogin(null, StatusCode.LOGINING);
        // Unlike the NIM service, which accepts only accounts created on its own side, this
        // in-memory server accepts an account it has never seen and keeps the token of that first
        // login as the account's token.
        int code = server.login(info.getAccount(), info.getToken());
        if (code != 200) {
            NIMClient.setLogin(null, StatusCode.PWD_ERROR);
            return NimFuture.failed(code);
        }
        NIMClient.setLogin(info.getAccount(), StatusCode.LOGINED);
        server.flushPending(info.getAccount());
        return NimFuture.success(info);
    }

    @Override
    public void logout() {
        String current = NIMClient.account();
        if (current != null) {
            server.exitAllRooms(current);
        }
        NIMClient.clearNotified();
        NIMClient.setLogin(null, StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_STATUS, observer, register);
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored in this stub, unlike the SDK, which treats a resend as a
        // retry of the same message. Sending the same object again adds a second entry with the
        // same uuid and a new time to the history, and delivers it again.
        int code = server.send(NIMClient.account(), (NimMessage) message);
        if (code != 200) {
            ((NimMessage) message).setStatus(MsgStatusEnum.fail);
            return NimFuture.failed(code);
        }
        return NimFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        int code = server.sendCustomNotification(NIMClient.account(), notification);
        return code == 200 ? NimFuture.<Void>success(null) : NimFuture.<Void>failed(code);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        String account = NIMClient.account();
        if (account == null) {
            return NimFuture.failed(1000);
        }
        return NimFuture.success(server.queryMessages(account, anchor, direction, limit, asc));
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        String account = NIMClient.account();
        return account == null || uuids == null ? new ArrayList<IMMessage>() : server.queryByUuid(account, uuids);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String account = NIMClient.account();
        return account == null ? NimFuture.<List<RecentContact>>failed(1000) : NimFuture.success(server.recents(account));
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        String account = NIMClient.account();
        if (account != null && recent != null) {
            server.deleteRecent(account, recent);
        }
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        String account = NIMClient.account();
        if (account != null) {
            server.clearUnread(account, contactId, sessionType);
            NIMClient.clearNotified();
        }
    }

    @Override
    public void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {
        String account = NIMClient.account();
        if (account != null) {
            server.clearHistory(account, contactId, sessionType);
        }
    }

    @Override
    public void clearMsgDatabase(boolean clearRecent) {
        String account = NIMClient.account();
        if (account != null) {
            server.clearAll(account, clearRecent);
        }
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        server.filter = filter;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        server.parser = parser;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_RECEIVE, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_NOTICE, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_RECENT, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_RECENT_DELETED, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_MSG_STATUS, observer, register);
    }
}
