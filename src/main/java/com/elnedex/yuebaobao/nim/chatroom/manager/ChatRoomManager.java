/*
 * Keeps one shared cache of chat-room members, reached through getInstance, as a map from room id
 * to a map from account to member. Screens feed it with saveMember, addOnlineMember and the fetch
 * methods, and take members out with removeMember. Listeners hear only real additions and
 * removals. removeMutedMember edits a cached member in place and clearRoom drops a whole room,
 * both without telling listeners. Several public methods are aliases that behave exactly like the
 * method they call.
 */
package com.elnedex.yuebaobao.nim.chatroom.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of the chat rooms this user is in, per room and account, as the room screens learn
 * them (own entry, member fetches, enter and exit notices). Listeners hear members added and removed.
 */
public class ChatRoomManager {

    /** Hears members joining or leaving a room's cache. */
    public interface MemberChangeListener {
        void addMember(ChatRoomMember member);

        void removeMember(ChatRoomMember member);
    }

    /**
     * Most members one fetch asks for, from offset 0; a single request is made, so at most 100
     * members are cached per fetch.
     */
    private static final int FETCH_LIMIT = 100;
    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    /**
     * Room id to account to member. LinkedHashMap keeps the order accounts were first saved, and
     * saving an account again keeps its place.
     */
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();
    private final List<MemberChangeListener> listeners = new ArrayList<>();

    private ChatRoomManager() {
    }

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    private Map<String, ChatRoomMember> room(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            rooms.put(roomId, members);
        }
        return members;
    }

    /** Keeps the member under its room id, replacing what was kept for that account. */
    public void saveMember(ChatRoomMember member) {
        // A member without a room id or account cannot be filed, so it is dropped without notice.
        if (member == null || member.getRoomId() == null || member.getAccount() == null) {
            return;
        }
        // put returns the previous entry, so listeners fire only for an account new to the room;
        // saving the same account again replaces the object silently.
        boolean added = room(member.getRoomId()).put(member.getAccount(), member) == null;
        if (added) {
            // Listeners are called over a copy of the list, so one may register or unregister
            // itself inside its callback without breaking the loop.
            for (MemberChangeListener listener : new ArrayList<>(listeners)) {
                listener.addMember(member);
            }
        }
    }

    public void saveMembers(List<ChatRoomMember> members) {
        if (members != null) {
            for (ChatRoomMember member : members) {
                saveMember(member);
            }
        }
    }

    public void addOnlineMember(ChatRoomMember member) {
        if (member != null) {
            // The member is marked online before caching; a null member still goes on to
            // saveMember, which ignores it.
            member.setOnline(true);
        }
        saveMember(member);
    }

    /** A copy of the room's members in the order they were kept. */
    public List<ChatRoomMember> getMembers(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        // A fresh list on each call, empty for an unknown room, so callers may change it without
        // touching the cache; an unknown room is not created here.
        return members == null ? new ArrayList<ChatRoomMember>() : new ArrayList<>(members.values());
    }

    public ChatRoomMember getMember(String roomId, String account) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        return members == null || account == null ? null : members.get(account);
    }

    public ChatRoomMember findMember(String roomId, String account) {
        return getMember(roomId, account);
    }

    public ChatRoomMember getChatRoomMember(String roomId, String account) {
        return getMember(roomId, account);
    }

    public void removeMember(String roomId, String account) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        // An unknown room or account, or a null account, removes nothing and notifies nobody.
        ChatRoomMember removed = members == null || account == null ? null : members.remove(account);
        if (removed != null) {
            for (MemberChangeListener listener : new ArrayList<>(listeners)) {
                listener.removeMember(removed);
            }
        }
    }

    public void removeOnlineMember(String roomId, String account) {
        removeMember(roomId, account);
    }

    /** The member is no longer muted: a LIMITED member is a NORMAL one again. */
    public void removeMutedMember(String roomId, String account) {
        // Changes the cached object itself, so anyone holding it sees the change; no listener is
        // told.
        ChatRoomMember member = getMember(roomId, account);
        if (member != null) {
            member.setMuted(false);
            if (member.getMemberType() == MemberType.LIMITED) {
                member.setMemberType(MemberType.NORMAL);
            }
        }
    }

    /** Forgets the room's members (on leaving it). */
    public void clearRoom(String roomId) {
        // Listeners get no removeMember calls for the members dropped here.
        rooms.remove(roomId);
    }

    public void exitRoomCache(String roomId) {
        clearRoom(roomId);
    }

    public void addMemberChangeListener(MemberChangeListener listener, boolean register) {
        // Removing first means registering twice keeps a single entry, and register false simply
        // unregisters the listener.
        listeners.remove(listener);
        if (register && listener != null) {
            listeners.add(listener);
        }
    }

    /** Fetches the members now in the room into the cache; callback may be null. */
    public void loadMembers(String roomId, MemberLoadCallback<List<ChatRoomMember>> callback) {
        fetch(roomId, MemberQueryType.ONLINE_NORMAL, callback);
    }

    public void fetchMembers(String roomId, MemberLoadCallback<List<ChatRoomMember>> callback) {
        fetch(roomId, MemberQueryType.ONLINE_NORMAL, callback);
    }

    /** Fetches the room's fixed members; those not in the room now are left out. */
    public void fetchNormalMembers(String roomId, MemberLoadCallback<List<ChatRoomMember>> callback) {
        fetch(roomId, MemberQueryType.NORMAL, callback);
    }

    private void fetch(final String roomId, MemberQueryType type, final MemberLoadCallback<List<ChatRoomMember>> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, 0, FETCH_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        // Only members the service reports online are kept. Each is stamped with
                        // roomId so saveMember can file it under this room. For example, three
                        // returned with two online saves two and hands back those two.
                        List<ChatRoomMember> online = new ArrayList<>();
                        if (result != null) {
                            for (ChatRoomMember member : result) {
                                if (member.isOnline()) {
                                    member.setRoomId(roomId);
                                    online.add(member);
                                }
                            }
                        }
                        saveMembers(online);
                        if (callback != null) {
                            // Success means code 200, but the online list is saved and passed on
                            // either way; it is empty when the service returned nothing.
                            callback.onLoaded(code == 200, online);
                        }
                    }
                });
    }
}
