/*
 * Keeps one shared map from room id to a map of seat number to the member sitting there. Every
 * method locks the single instance, so calls from several threads see one consistent map.
 * putMember fills a seat and replaces whoever held it. removeMember frees a seat only for the same
 * member, and clear drops a whole room at once.
 */
package com.elnedex.yuebaobao.nim.chatroom.manager;

import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;

import java.util.HashMap;
import java.util.Map;

/** Who sits on which seat of each room, as the host gave the seats out. */
public class SeatMemberCache {

    private static final SeatMemberCache INSTANCE = new SeatMemberCache();

    /**
     * Room id, then seat number, then occupant; a room's inner map is made on its first putMember.
     */
    private final Map<String, Map<Integer, ChatRoomApplyInfo>> seats = new HashMap<>();

    private SeatMemberCache() {
    }

    public static SeatMemberCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putMember(String roomId, ChatRoomApplyInfo info) {
        Map<Integer, ChatRoomApplyInfo> room = seats.get(roomId);
        if (room == null) {
            room = new HashMap<>();
            seats.put(roomId, room);
        }
        // A later member put on the same seat replaces the earlier one without notice.
        room.put(info.getSeat(), info);
    }

    /** Frees the member's seat; a seat since given to someone else stays as it is. */
    public synchronized void removeMember(String roomId, ChatRoomApplyInfo info) {
        Map<Integer, ChatRoomApplyInfo> room = seats.get(roomId);
        if (room == null || info == null) {
            return;
        }
        ChatRoomApplyInfo seated = room.get(info.getSeat());
        // Matches the same object or an equal non-null account, so a copy of the member built from
        // another message still frees the seat.
        if (seated != null && (seated == info || (seated.getAccount() != null && seated.getAccount().equals(info.getAccount())))) {
            room.remove(info.getSeat());
        }
    }

    public synchronized void clear(String roomId) {
        seats.remove(roomId);
    }
}
