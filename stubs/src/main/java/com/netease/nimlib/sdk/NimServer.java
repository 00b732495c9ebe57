// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM "server" of this process, in memory: accounts and tokens, each account's messages and
 * conversations, teams, and chat rooms with their members and queues. Events reach the observers
 * only for the account this process is logged in as; what arrives for another account waits until
 * that account logs in (chat-room traffic goes only to members in the room at the time).
 * The public methods let a stand-in server or a test act as accounts other than the logged-in one.
 */
public final class NimServer {
    static final String TOPIC_STATUS = "auth.status";
    static final String TOPIC_RECEIVE = "msg.receive";
    static final String TOPIC_NOTICE = "msg.notice";
    static final String TOPIC_RECENT = "msg.recent";
    static final String TOPIC_RECENT_DELETED = "msg.recentDeleted";
    static final String TOPIC_MSG_STATUS = "msg.status";
    static final String TOPIC_ROOM_MESSAGE = "room.message";
    static final String TOPIC_ROOM_STATUS = "room.status";
    static final String TOPIC_ROOM_KICK = "room.kick";

    private static final NimServer INSTANCE = new NimServer();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Set<String>> teams = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    volatile MsgAttachmentParser parser;
    volatile IMMessageFilter filter;

    private static final class Account {
        String token;
        final List<NimMessage> history = new ArrayList<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final List<NimMessage> pendingMessages = new ArrayList<>();
        final List<CustomNotification> pendingNotices = new ArrayList<>();
    }

    private static final class Room {
        final String id;
        final String creator;
        final Set<String> admins = new HashSet<>();
        final Set<String> muted = new HashSet<>();
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        ChatRoomMember online(String account) {
            ChatRoomMember member = members.get(account);
            return member != null && member.isOnline() ? member : null;
        }

        int onlineCount() {
            int count = 0;
            for (ChatRoomMember member : members.values()) {
                if (member.isOnline()) {
                    count++;
                }
            }
            return count;
        }

        MemberType role(String account) {
            if (account.equals(creator)) {
                return MemberType.CREATOR;
            }
            if (admins.contains(account)) {
                return MemberType.ADMIN;
            }
            return muted.contains(account) ? MemberType.LIMITED : MemberType.NORMAL;
        }

        boolean canManage(String account) {
            return account.equals(creator) || admins.contains(account);
        }
    }

    private NimServer() {
    }

    public static NimServer get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- accounts

    /** Sets the token an account must log in with. An account never registered takes the token of its first login. */
    public synchronized void registerAccount(String account, String token) {
        account(account).token = token;
    }

    private Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account();
            accounts.put(name, account);
        }
        return account;
    }

    /** The account this process is logged in as, or null. */
    public String clientAccount() {
        return NIMClient.account();
    }

    private static boolean isClient(String account) {
        return account != null && account.equals(NIMClient.account());
    }

    synchronized int login(String name, String token) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(token)) {
            return 302;
        }
        Account account = account(name);
        if (account.token == null) {
            account.token = token;
        }
        return account.token.equals(token) ? 200 : 302;
    }

    /** Hands what waited for this account to its observers (called once it is logged in). */
    synchronized void flushPending(String name) {
        Account account = account(name);
        if (!account.pendingMessages.isEmpty()) {
            List<IMMessage> batch = new ArrayList<IMMessage>(account.pendingMessages);
            account.pendingMessages.clear();
            NIMClient.emit(TOPIC_RECEIVE, batch);
            NIMClient.notifyIncoming(batch);
        }
        for (CustomNotification notice : account.pendingNotices) {
            NIMClient.emit(TOPIC_NOTICE, notice);
        }
        account.pendingNotices.clear();
    }

    // ---------------------------------------------------------------- messages

    /** Sends a one-to-one or team message as another account (for example a system account). */
    public void sendMessage(String fromAccount, IMMessage message) {
        send(fromAccount, (NimMessage) message);
    }

    private Set<String> team(String teamId) {
        Set<String> members = teams.get(teamId);
        if (members == null) {
            members = new LinkedHashSet<>();
            teams.put(teamId, members);
        }
        return members;
    }

    synchronized int send(String from, NimMessage message) {
        if (TextUtils.isEmpty(from)) {
            return 1000;
        }
        if (TextUtils.isEmpty(message.getSessionId()) || message.getSessionType() == SessionTypeEnum.ChatRoom
                || message.getSessionType() == SessionTypeEnum.None) {
            return 414;
        }
        message.sentBy(from, null, System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        Account sender = account(from);
        sender.history.add(message);
        Recent recent = updateRecent(sender, message, false);
        if (isClient(from)) {
            NIMClient.emit(TOPIC_MSG_STATUS, message);
            NIMClient.emit(TOPIC_RECENT, Collections.<RecentContact>singletonList(recent.copy()));
        }
        List<String> receivers = new ArrayList<>();
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            receivers.add(message.getSessionId());
        } else {
            // Teams exist only in this server: the first message to an unknown team id creates the
            // team, and every sender is added as a member. The NIM service instead turns down
            // messages to a team the sender does not belong to.
            Set<String> members = team(message.getSessionId());
            members.add(from);
            receivers.addAll(members);
            receivers.remove(from);
        }
        for (String to : receivers) {
            deliver(to, message.copyForReceiver(parser));
        }
        return 200;
    }

    private void deliver(String to, NimMessage copy) {
        IMMessageFilter ignore = filter;
        if (ignore != null && ignore.shouldIgnore(copy)) {
            return;
        }
        Account receiver = account(to);
        receiver.history.add(copy);
        Recent recent = updateRecent(receiver, copy, copy.getConfig() == null || copy.getConfig().enableUnreadCount);
        if (isClient(to)) {
            List<IMMessage> batch = Collections.<IMMessage>singletonList(copy);
            NIMClient.emit(TOPIC_RECEIVE, batch);
            NIMClient.emit(TOPIC_RECENT, Collections.<RecentContact>singletonList(recent.copy()));
            NIMClient.notifyIncoming(batch);
        } else {
            receiver.pendingMessages.add(copy);
        }
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId;
    }

    private static Recent updateRecent(Account account, NimMessage message, boolean unread) {
        String key = key(message.getSessionId(), message.getSessionType());
        Recent recent = account.recents.remove(key);
        if (recent == null) {
            recent = new Recent(message.getSessionId(), message.getSessionType());
        }
        account.recents.put(key, recent);
        recent.fromAccount = message.getFromAccount();
        recent.messageId = message.getUuid();
        recent.content = message.getContent();
        recent.attachment = message.getAttachment();
        recent.status = message.getStatus();
        recent.time = message.getTime();
        if (unread) {
            recent.unread++;
        }
        return recent;
    }

    synchronized List<IMMessage> queryMessages(String name, IMMessage anchor, QueryDirectionEnum direction, int limit,
                                               boolean asc) {
        final boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long at = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (NimMessage message : account(name).history) {
            if (message.getSessionType() == anchor.getSessionType()
                    && TextUtils.equals(message.getSessionId(), anchor.getSessionId())
                    && !message.getUuid().equals(anchor.getUuid())
                    && (old ? message.getTime() <= at : message.getTime() >= at)) {
                found.add(message);
            }
        }
        // history is in arrival order: the nearest to the anchor are the last (old) or first (new) ones
        if (old) {
            Collections.reverse(found);
        }
        if (limit > 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        if (old == asc) {
            Collections.reverse(found);
        }
        return found;
    }

    synchronized List<IMMessage> queryByUuid(String name, List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (NimMessage message : account(name).history) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    synchronized List<RecentContact> recents(String name) {
        List<RecentContact> list = new ArrayList<>();
        for (Recent recent : account(name).recents.values()) {
            list.add(recent.copy());
        }
        Collections.reverse(list);
        return list;
    }

    synchronized void deleteRecent(String name, RecentContact contact) {
        if (account(name).recents.remove(key(contact.getContactId(), contact.getSessionType())) != null) {
            NIMClient.emit(TOPIC_RECENT_DELETED, contact);
        }
    }

    synchronized void clearUnread(String name, String contactId, SessionTypeEnum type) {
        Recent recent = account(name).recents.get(key(contactId, type));
        if (recent != null && recent.unread > 0) {
            recent.unread = 0;
            NIMClient.emit(TOPIC_RECENT, Collections.<RecentContact>singletonList(recent.copy()));
        }
    }

    synchronized void clearHistory(String name, String contactId, SessionTypeEnum type) {
        for (Iterator<NimMessage> it = account(name).history.iterator(); it.hasNext(); ) {
            NimMessage message = it.next();
            if (message.getSessionType() == type && TextUtils.equals(message.getSessionId(), contactId)) {
                it.remove();
            }
        }
    }

    synchronized void clearAll(String name, boolean clearRecent) {
        Account account = account(name);
        account.history.clear();
        if (clearRecent) {
            account.recents.clear();
        }
    }

    /** Sends a custom notification as another account (for example a system account). */
    public synchronized int sendCustomNotification(String from, CustomNotification notification) {
        if (TextUtils.isEmpty(from)) {
            return 1000;
        }
        String target = notification.getSessionId();
        if (TextUtils.isEmpty(target)) {
            return 414;
        }
        List<String> receivers = new ArrayList<>();
        if (notification.getSessionType() == SessionTypeEnum.Team) {
            receivers.addAll(team(target));
            receivers.remove(from);
        } else {
            receivers.add(target);
        }
        for (String to : receivers) {
            CustomNotification copy = new CustomNotification();
            copy.setSessionType(notification.getSessionType());
            copy.setSessionId(notification.getSessionType() == SessionTypeEnum.Team ? target : from);
            copy.setFromAccount(from);
            copy.setContent(notification.getContent());
            if (isClient(to)) {
                NIMClient.emit(TOPIC_NOTICE, copy);
            } else {
                account(to).pendingNotices.add(copy);
            }
        }
        return 200;
    }

    // ---------------------------------------------------------------- chat rooms

    /** Sets up a room with its creator (the first account to enter a room not set up here becomes it). */
    public synchronized void createChatRoom(String roomId, String creator) {
        if (!rooms.containsKey(roomId)) {
            rooms.put(roomId, new Room(roomId, creator));
        }
    }

    /** Closes a room: every member still in it is put out with reason CHAT_ROOM_INVALID. */
    public synchronized void closeChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        roomNotice(room, room.creator, NotificationType.ChatRoomClose, null, null, null);
        rooms.remove(roomId);
        for (ChatRoomMember member : room.members.values()) {
            if (member.isOnline() && isClient(member.getAccount())) {
                NIMClient.emit(TOPIC_ROOM_KICK, new ChatRoomKickOutEvent(
                        ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID));
            }
        }
    }

    /** Enters a room as the given account; the result is null when the room id is empty. */
    public synchronized EnterChatRoomResultData enterChatRoom(String account, EnterChatRoomData data) {
        String roomId = data.getRoomId();
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(account)) {
            return null;
        }
        // Entering an unknown room id sets the room up here, where the NIM service answers an
        // error for a room it does not know.
        createChatRoom(roomId, account);
        Room room = rooms.get(roomId);
        ChatRoomMember member = room.members.get(account);
        if (member == null) {
            member = new ChatRoomMember();
            member.setAccount(account);
            member.setRoomId(roomId);
            room.members.put(account, member);
        }
        member.setNick(TextUtils.isEmpty(data.getNick()) ? account : data.getNick());
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        member.setMemberType(room.role(account));
        member.setMuted(room.muted.contains(account));
        member.setOnline(true);
        member.setEnterTime(System.currentTimeMillis());
        Map<String, Object> notify = data.getNotifyExtension() != null ? data.getNotifyExtension() : data.getExtension();
        roomNotice(room, account, NotificationType.ChatRoomMemberIn, null, notify, null);
        if (isClient(account)) {
            NIMClient.emit(TOPIC_ROOM_STATUS, new ChatRoomStatusChangeData(StatusCode.LOGINED));
        }
        return new EnterChatRoomResultData(new ChatRoomInfo(roomId, room.onlineCount()),
                new ChatRoomMember(member));
    }

    /** Leaves a room as the given account. */
    public synchronized void exitChatRoom(String account, String roomId) {
        Room room = rooms.get(roomId);
        ChatRoomMember member = room == null ? null : room.online(account);
        if (member != null) {
            member.setOnline(false);
            roomNotice(room, account, NotificationType.ChatRoomMemberExit, null, null, null);
        }
    }

    synchronized void exitAllRooms(String account) {
        for (Room room : new ArrayList<>(rooms.values())) {
            exitChatRoom(account, room.id);
        }
    }

    /** Sends a room message as the given account; answers a code as ChatRoomService describes. */
    public synchronized int sendChatRoomMessage(String account, IMMessage message) {
        Room room = rooms.get(message.getSessionId());
        if (room == null) {
            return 404;
        }
        ChatRoomMember member = room.online(account);
        if (member == null) {
            return 13002;
        }
        if (room.muted.contains(account)) {
            return 13004;
        }
        NimMessage sent = (NimMessage) message;
        sent.sentBy(account, member.getNick(), System.currentTimeMillis());
        sent.setStatus(MsgStatusEnum.success);
        broadcast(room, sent, account);
        return 200;
    }

    /** Posts a room notification to every member in the room (the operator too). */
    private void roomNotice(Room room, String operator, NotificationType type, List<String> targets,
                            Map<String, Object> extension, ChatRoomNotificationAttachment body) {
        ChatRoomMember op = room.members.get(operator);
        String nick = op == null ? null : op.getNick();
        MsgAttachment attachment = body != null ? body
                : new ChatRoomNotificationAttachment(type, operator, nick, targets, extension);
        NimMessage notice = new NimMessage(room.id, SessionTypeEnum.ChatRoom, MsgTypeEnum.notification, null, attachment);
        notice.sentBy(operator, nick, System.currentTimeMillis());
        notice.setStatus(MsgStatusEnum.success);
        broadcast(room, notice, null);
    }

    private void broadcast(Room room, NimMessage message, String except) {
        for (ChatRoomMember member : room.members.values()) {
            if (member.isOnline() && !member.getAccount().equals(except) && isClient(member.getAccount())) {
                List<IMMessage> batch = new ArrayList<>();
                batch.add(message.copyForReceiver(parser));
                NIMClient.emit(TOPIC_ROOM_MESSAGE, batch);
            }
        }
    }

    synchronized List<ChatRoomMember> fetchMembers(String roomId, MemberQueryType type, long time, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return null;
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (ChatRoomMember member : room.members.values()) {
            boolean guest = member.getMemberType() == MemberType.GUEST;
            boolean wanted = type == MemberQueryType.NORMAL ? !guest
                    : member.isOnline() && (type == MemberQueryType.GUEST) == guest;
            if (wanted && (time <= 0 || member.getEnterTime() < time)) {
                found.add(new ChatRoomMember(member));
            }
        }
        Collections.sort(found, new Comparator<ChatRoomMember>() {
            @Override
            public int compare(ChatRoomMember a, ChatRoomMember b) {
                return Long.compare(b.getEnterTime(), a.getEnterTime());
            }
        });
        return limit > 0 && found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** Mutes or unmutes a member; answers the member or null with the failure code in code[0]. */
    synchronized ChatRoomMember mute(String operator, String roomId, String account, boolean muted, int[] code) {
        Room room = rooms.get(roomId);
        ChatRoomMember member = room == null ? null : room.members.get(account);
        if (member == null) {
            code[0] = 404;
            return null;
        }
        if (!room.canManage(operator) || account.equals(room.creator)) {
            code[0] = 403;
            return null;
        }
        if (muted) {
            room.muted.add(account);
        } else {
            room.muted.remove(account);
        }
        member.setMuted(muted);
        member.setMemberType(room.role(account));
        roomNotice(room, operator, muted ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove,
                Collections.singletonList(account), null, null);
        return new ChatRoomMember(member);
    }

    synchronized int kick(String operator, String roomId, String account, Map<String, Object> extension) {
        Room room = rooms.get(roomId);
        ChatRoomMember member = room == null ? null : room.online(account);
        if (member == null) {
            return 404;
        }
        if (!room.canManage(operator) || account.equals(room.creator)) {
            return 403;
        }
        member.setOnline(false);
        roomNotice(room, operator, NotificationType.ChatRoomMemberKicked, Collections.singletonList(account),
                extension, null);
        if (isClient(account)) {
            NIMClient.emit(TOPIC_ROOM_KICK, new ChatRoomKickOutEvent(
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER));
        }
        return 200;
    }

    /** A room member adds or replaces the queue entry under key; the answer is the code. */
    synchronized int offerQueue(String account, String roomId, String key, String value) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return 404;
        }
        ChatRoomMember member = room.online(account);
        if (member == null) {
            return 13002;
        }
        if (TextUtils.isEmpty(key)) {
            return 414;
        }
        room.queue.put(key, value);
        roomNotice(room, account, NotificationType.ChatRoomQueueChange, null, null,
                new ChatRoomQueueChangeAttachment(account, member.getNick(), key, value));
        return 200;
    }

    synchronized List<Entry<String, String>> fetchQueue(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return null;
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : room.queue.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        return entries;
    }

    // ---------------------------------------------------------------- recent contact record

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String fromAccount;
        String messageId;
        String content;
        MsgAttachment attachment;
        MsgStatusEnum status;
        int unread;
        long time;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        Recent copy() {
            Recent copy = new Recent(contactId, sessionType);
            copy.fromAccount = fromAccount;
            copy.messageId = messageId;
            copy.content = content;
            copy.attachment = attachment;
            copy.status = status;
            copy.unread = unread;
            copy.time = time;
            return copy;
        }

        @Override
        public String getContactId() {
            return contactId;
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
        public String getRecentMessageId() {
            return messageId;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return status;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public long getTime() {
            return time;
        }

        /** The app never sets a tag. */
        @Override
        public long getTag() {
            return 0;
        }
    }
}
