/*
 * Runs a chat room's seats and its audio channel through the NIM SDK, from one shared stateless
 * instance. The host writes each seat's entry into the room queue. Only after a write succeeds
 * does it update SeatMemberCache, and room-wide changes are then announced as custom room
 * messages. The handshake between host and member goes as P2P custom notifications built by
 * sendCommand. fetchSeatState reads the queue back into a SeatLayout. Joining the audio channel
 * expects RTC to be enabled beforehand; leaving disables RTC and, for the host, clears the cached
 * seat members.
 */
package com.elnedex.yuebaobao.net.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomNoticeAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomStatusAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomTipAttachment;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.chatroom.manager.SeatMemberCache;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.ui.view.SeatLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;

import rx.Observable;

/**
 * The seats of a chat room and its audio channel. Seats live in the room's queue under
 * "chatSeatNum<seat>" as {"info":{seat, seatState, userId, headImg, nickName}} (state 0 free,
 * 1 taken, 2 locked); the seat protocol between host and audience goes as custom notifications
 * {"roomid", "command" (ChatRoomCommand), ...}; what the whole room must see goes as room messages.
 */
public final class ChatRoomApi {

    /**
     * The queue key is this prefix plus the seat number, so seat 3 is stored under "chatSeatNum3".
     */
    public static final String SEAT_KEY = "chatSeatNum";

    /** Result of joining the audio channel; the host's and the audience's screens name it differently. */
    public interface ChatRoomRtcCallback {
        default void onJoinSuccess() {
        }

        default void onJoined() {
        }

        default void onJoinFail() {
        }

        default void onFailed() {
        }
    }

    /**
     * Created eagerly; the instance holds no fields, and all seat state lives in the room queue
     * and in SeatMemberCache.
     */
    private static final ChatRoomApi INSTANCE = new ChatRoomApi();

    private ChatRoomApi() {
    }

    public static ChatRoomApi getInstance() {
        return INSTANCE;
    }

    /** A user's card in a room (profile, follow state and skills). */
    public static Observable<RespChatInfo> getChatInfo(String userId) {
        return ChatRoomHttpApi.getChatInfo(userId);
    }

    // ---- audio channel ----

    /** Joins the room's audio channel (RTC must be enabled first). */
    public void joinChannel(String channelId, final ChatRoomRtcCallback callback) {
        AVChatManager.getInstance().joinRoom2(channelId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData result) {
                callback.onJoinSuccess();
                callback.onJoined();
            }

            @Override
            public void onFailed(int code) {
                callback.onJoinFail();
                callback.onFailed();
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is reported as failure code -1, so callers get onJoinFail and
                // onFailed and have no separate exception path.
                onFailed(-1);
            }
        });
    }

    public void joinRtc(String channelId, ChatRoomRtcCallback callback) {
        joinChannel(channelId, callback);
    }

    /** Leaves the audio channel; the host also gives up the room's seats. */
    public void leaveChannel(String roomId, String channelId, boolean isHost) {
        // The null callback means the result of leaving is not observed; RTC is disabled right
        // after, whatever that result.
        AVChatManager.getInstance().leaveRoom2(channelId, null);
        AVChatManager.getInstance().disableRtc();
        if (isHost) {
            // Only the host's cache is cleared; the seat entries in the room queue are not
            // rewritten here.
            SeatMemberCache.getInstance().clear(roomId);
        }
    }

    /**
     * An alias of leaveChannel: it leaves the audio channel only and makes no ChatRoomService call
     * to exit the chat room.
     */
    public void leaveRoom(String roomId, String channelId, boolean isHost) {
        leaveChannel(roomId, channelId, isHost);
    }

    // ---- seats (host) ----

    private static String seatValue(int seat, int seatState, ChatRoomApplyInfo who) {
        JSONObject info = new JSONObject();
        info.put("seat", seat);
        info.put("seatState", seatState);
        info.put("userId", who == null ? "" : who.getAccount());
        info.put("headImg", who == null ? "" : who.getHeadImg());
        info.put("nickName", who == null ? "" : who.getNick());
        JSONObject value = new JSONObject();
        value.put("info", info);
        return value.toJSONString();
    }

    /**
     * The raw queue write: it replaces this seat's entry with value and hands the SDK result
     * straight to callback, without touching SeatMemberCache.
     */
    private static void updateSeat(String roomId, int seat, String value, RequestCallback<Void> callback) {
        NIMClient.getService(ChatRoomService.class).updateQueue(roomId, SEAT_KEY + seat, value).setCallback(callback);
    }

    /** Puts the member on its seat (state 1). */
    public void connectMic(String roomId, ChatRoomApplyInfo info, RequestCallback<Void> callback) {
        // The seat number is read from info, so info must carry it; the member's account, avatar
        // and nick are written into the entry.
        updateSeat(roomId, info, seatValue(info.getSeat(), 1, info), true, callback);
    }

    /** Takes the member off its seat, leaving the seat in the info's seat state. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void releaseMic(String roomId, ChatRoomApplyInfo info, RequestCallback callback) {
        // The entry is written with no member and in whatever state info holds; the untyped
        // callback is passed where a typed one is expected, hence the suppressed warnings.
        updateSeat(roomId, info, seatValue(info.getSeat(), info.getSeatState(), null), false, callback);
    }

    /** Writes the info's seat; once written, the member is cached as seated there or not. */
    private static void updateSeat(final String roomId, final ChatRoomApplyInfo info, String value,
                                   final boolean seated, final RequestCallback<Void> callback) {
        // The cache changes only after the queue write succeeds; on failure or exception the cache
        // is left as it was and the error passes through unchanged.
        updateSeat(roomId, info.getSeat(), value, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (seated) {
                    SeatMemberCache.getInstance().putMember(roomId, info);
                } else {
                    SeatMemberCache.getInstance().removeMember(roomId, info);
                }
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** Frees a seat known only by its number, leaving it in seatState. */
    @SuppressWarnings("unchecked")
    public void clearSeat(String roomId, int seat, int seatState, RequestCallback callback) {
        // Unlike releaseMic, this does not touch SeatMemberCache, so a member cached on that seat
        // stays cached.
        updateSeat(roomId, seat, seatValue(seat, seatState, null), callback);
    }

    /** Opens (0) or locks (2) a seat; whoever sat there is told by a tip message and leaves it. */
    public void setSeatState(final String roomId, final int seat, final int seatState, final RequestCallback<Integer> callback) {
        // The tip message goes to the room only after the write succeeds. The callback receives
        // seatState, so the caller learns which state was applied, for example 2 for a lock.
        updateSeat(roomId, seat, seatValue(seat, seatState, null), new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                sendRoomMessage(roomId, new ChatRoomTipAttachment(seat, seatState));
                callback.onSuccess(seatState);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** Reads the room's seats into the seat layout. */
    public void fetchSeatState(String roomId, final SeatLayout seatLayout) {
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId).setCallback(
                new RequestCallbackWrapper<List<Entry<String, String>>>() {
                    @Override
                    public void onResult(int code, List<Entry<String, String>> entries, Throwable exception) {
                        // A null list ends quietly, without calling the layout; the result code
                        // and the exception are never examined.
                        if (entries == null) {
                            return;
                        }
                        for (Entry<String, String> entry : entries) {
                            // An entry is skipped when its value parses to null or has no info
                            // object. A missing seat or seatState reads as 0 through getIntValue.
                            JSONObject value = JSON.parseObject(entry.value);
                            JSONObject seat = value == null ? null : value.getJSONObject("info");
                            if (seat == null) {
                                continue;
                            }
                            ChatRoomApplyInfo info = new ChatRoomApplyInfo();
                            info.setSeat(seat.getIntValue("seat"));
                            info.setSeatState(seat.getIntValue("seatState"));
                            // Member fields are copied only for a taken seat (state 1); free and
                            // locked seats reach the layout with no account, avatar or nick.
                            if (info.getSeatState() == 1) {
                                info.setAccount(seat.getString("userId"));
                                info.setHeadImg(seat.getString("headImg"));
                                info.setNick(seat.getString("nickName"));
                            }
                            seatLayout.setAudienceMember(info);
                        }
                    }
                });
    }

    /** Tells the room who now sits on a seat. */
    public void updateMicInfo(String roomId, ChatRoomApplyInfo info) {
        sendRoomMessage(roomId, new ChatRoomAttachment(info));
    }

    /** Tells the room a seat was given up; with no info, only that the seats are settled. */
    public void syncMicInfo(String roomId, ChatRoomApplyInfo info) {
        sendRoomMessage(roomId, info == null ? new ChatRoomNoticeAttachment()
                : new ChatRoomNoticeAttachment(info.getAccount(), info.getSeat()));
    }

    /** The host's figures on closing: gifts given, joins counted, seconds open. */
    public void reportRoomStats(String roomId, String giftCount, String joinCount, String duration) {
        // The attachment takes the figures in the reverse order of this method's parameters:
        // duration, then joinCount, then giftCount.
        sendRoomMessage(roomId, new ChatRoomStatusAttachment(duration, joinCount, giftCount));
    }

    /**
     * Every room-wide message is a custom message built from an attachment. false is passed as
     * sendMessage's second argument, and no callback is attached to the result.
     */
    private static void sendRoomMessage(String roomId, MsgAttachment attachment) {
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment), false);
    }

    // ---- seat protocol (custom notifications) ----

    /** Host to applicant: come up to the seat asked for. */
    public void requestMic(String roomId, ChatRoomApplyInfo info) {
        // Only the seat number goes in extra; the applicant is reached as the receiver through its
        // account.
        JSONObject extra = new JSONObject();
        extra.put("seat", info.getSeat());
        sendCommand(roomId, info.getAccount(), ChatRoomCommand.CONNECTING_MIC.getValue(), extra, true, null);
    }

    /** Applicant to host: ready to take the seat. */
    public void acceptMic(String roomId, String hostAccount) {
        // Carries no extra fields; the host is addressed by the account given.
        sendCommand(roomId, hostAccount, ChatRoomCommand.MY_CONNECTED_SUCCESS.getValue(), null, true, null);
    }

    /** Member to host: left the seat, which goes to seatState. */
    public void setMicState(String roomId, String hostAccount, int seatState) {
        JSONObject extra = new JSONObject();
        extra.put("seatState", seatState);
        sendCommand(roomId, hostAccount, ChatRoomCommand.MY_DISCONNECTED_SUCCESS.getValue(), extra, true, null);
    }

    /** Host to member: its microphone is opened (true) or shut (false); the host stops hearing it while shut. */
    public void setMicMuted(String roomId, String account, boolean enabled) {
        // The local mute is set before the notice goes out and regardless of whether sending
        // succeeds; enabled=false mutes this account's remote audio on this device.
        AVChatManager.getInstance().muteRemoteAudio(account, !enabled);
        sendCommand(roomId, account, enabled ? ChatRoomCommand.MASTER_OPEN_MIC.getValue()
                : ChatRoomCommand.MASTER_CLOSE_MIC.getValue(), null, true, null);
    }

    /**
     * Host to member: it is off its seat; reason "1" taken off by the host, "2" the connection
     * failed.
     */
    public void updateSeatAccount(String roomId, String account, String reason, RequestCallback<Void> callback) {
        JSONObject extra = new JSONObject();
        extra.put("reason", reason);
        // Within this class, this is the only seat command that passes a callback; the others pass
        // null.
        sendCommand(roomId, account, ChatRoomCommand.DISCONNECT_MIC.getValue(), extra, true, callback);
    }

    /**
     * Sends a seat command to one account. extra adds its fields to the content; onlineOnly (true
     * for commands that only matter while the receiver is in the room) goes with it.
     */
    public void sendCommand(String roomId, String toAccount, int command, JSONObject extra, boolean onlineOnly,
                            RequestCallback<Void> callback) {
        // An empty or null receiver drops the command without calling back, so a callback passed
        // in then never fires.
        if (TextUtils.isEmpty(toAccount)) {
            return;
        }
        JSONObject content = new JSONObject();
        if (extra != null) {
            // extra is copied in first, so roomid, command, onlineOnly and from overwrite any
            // field of the same name. For example, requestMic sends seat, roomid, CONNECTING_MIC,
            // onlineOnly true and the sender.
            content.putAll(extra);
        }
        content.put("roomid", roomId);
        content.put("command", command);
        content.put("onlineOnly", onlineOnly);
        // from names the sender as UserSession.getAccount() at the moment of sending.
        content.put("from", UserSession.getAccount());
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(toAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content.toJSONString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(callback);
    }
}
