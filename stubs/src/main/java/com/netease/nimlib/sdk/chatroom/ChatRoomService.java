// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

/**
 * Chat rooms of the logged-in account. Codes: 1000 not logged in, 404 no such room or member,
 * 403 the caller lacks the right, 13002 the caller is not in the room, 13003 blacklisted,
 * 13004 the caller is muted.
 */
public interface ChatRoomService {
    /** A room no one has set up is created with the first account to enter as its creator. */
    AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    void exitChatRoom(String roomId);

    /** Goes to every other member in the room, not back to the sender. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** Newest entrant first; time, when not 0, keeps members who entered before it. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    /** Creator or admin only; the answer is the member as it now stands. */
    InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean muted, MemberOption option);

    /** Creator or admin only; the member gets a kick-out event, the room a member-kicked notification. */
    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension);

    /** Adds or replaces the entry under key. */
    InvocationFuture<Void> updateQueue(String roomId, String key, String value);

    /** The entries in the order they were first added. */
    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);
}
