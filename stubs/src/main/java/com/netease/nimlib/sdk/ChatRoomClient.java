// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

/** Chat rooms of the logged-in account, over {@link NimServer}. */
final class ChatRoomClient implements ChatRoomService, ChatRoomServiceObserver {
    private final NimServer server = NimServer.get();

    private static <T> InvocationFuture<T> answer(int code, T value) {
        return code == 200 ? NimFuture.success(value) : NimFuture.<T>failed(code);
    }

    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String account = NIMClient.account();
        if (account == null) {
            return NimFuture.failed(1000);
        }
        EnterChatRoomResultData result = server.enterChatRoom(account, data);
        return result == null ? NimFuture.<EnterChatRoomResultData>failed(404) : NimFuture.success(result);
    }

    @Override
    public void exitChatRoom(String roomId) {
        String account = NIMClient.account();
        if (account != null) {
            server.exitChatRoom(account, roomId);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String account = NIMClient.account();
        // The resend flag is ignored; in the NIM SDK it marks a new try at a message that failed
        // to send.
        return answer(account == null ? 1000 : server.sendChatRoomMessage(account, message), null);
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
                                                                    int limit) {
        if (NIMClient.account() == null) {
            return NimFuture.failed(1000);
        }
        List<ChatRoomMember> members = server.fetchMembers(roomId, type, time, limit);
        return answer(members == null ? 404 : 200, members);
    }

    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean muted, MemberOption option) {
        String account = NIMClient.account();
        if (account == null) {
            return NimFuture.failed(1000);
        }
        int[] code = {200};
        ChatRoomMember member = server.mute(account, option.getRoomId(), option.getAccount(), muted, code);
        return answer(code[0], member);
    }

    @Override
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        String operator = NIMClient.account();
        return answer(operator == null ? 1000 : server.kick(operator, roomId, account, notifyExtension), null);
    }

    @Override
    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        String account = NIMClient.account();
        return answer(account == null ? 1000 : server.offerQueue(account, roomId, key, value == null ? "" : value),
                null);
    }

    @Override
    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        if (NIMClient.account() == null) {
            return NimFuture.failed(1000);
        }
        List<Entry<String, String>> entries = server.fetchQueue(roomId);
        return answer(entries == null ? 404 : 200, entries);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_ROOM_MESSAGE, observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_ROOM_STATUS, observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        NIMClient.observe(NimServer.TOPIC_ROOM_KICK, observer, register);
    }
}
