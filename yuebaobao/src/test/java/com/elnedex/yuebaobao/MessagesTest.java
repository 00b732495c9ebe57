/*
 * Exercises chats, notices and live rooms with the device signed in as one Peer while the others
 * act from outside. Those other Peers send messages, notifications, room entries and room messages
 * through NimServer's server-side calls, and pay or read results through API calls. reset followed
 * by signIn switches the device's user. The private helpers build these outside actions (enter
 * data, remote extensions, room commands, gift messages) and search view trees for texts, buttons,
 * notices and message pictures. Room names carry a phone suffix, and one test closes its room, so
 * later tests can find their rooms by text on the rooms tab.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.nim.chatroom.activity.AudienceActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.LiveActivity;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomGiftAttachment;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomCommand;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.msg.NameCardSelectActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Messages and live rooms between two users. One account is signed in to IM per process: the
 * other party acts from its own device through the IM stand-in's server side and the API.
 */
public class MessagesTest extends FlowTest {
    @Test
    public void usersExchangePictureNameCardAndTextAndSeeThemInRecentsAndNotices() throws Exception {
        Peer jia = new Peer("Jia");
        Peer kai = new Peer("Kai");
        Peer lu = new Peer("Lu");
        // The mutual follow between Jia and Lu is what the test relies on to have Lu offered in
        // the name-card picker.
        jia.call("attention/add", "toUserId", lu.userId);
        lu.call("attention/add", "toUserId", jia.userId);
        signIn(jia);
        P2PMessageActivity chat = open(P2PMessageActivity.class,
                new Intent(app(), P2PMessageActivity.class).putExtra("account", kai.userId));

        // a picture from the gallery
        click(view(chat, R.id.iv_panel_media));
        click(view(chat, R.id.iv_msg_media_gallery));
        pickPhoto(chat);
        // Message pictures are counted through the iv_msg_image id in visible subtrees, so exactly
        // one picture must be shown.
        await("the picture in the chat", () -> shownImages(chat.getWindow().getDecorView()) == 1);

        // Lu's name card, picked among the friends
        click(view(chat, R.id.iv_panel_card));
        // The picker screen is opened by hand with the intent the chat started. Its result is
        // handed back to the chat with RESULT_OK.
        Intent ask = started(NameCardSelectActivity.class);
        NameCardSelectActivity cards = open(NameCardSelectActivity.class, ask);
        tap(cards.getWindow().getDecorView(), "Lu");
        shadowOf(chat).receiveResult(ask, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        await("the card in the chat", () -> shows(chat, "Lu"));

        // Kai answers from his device while Jia reads the chat
        IMMessage answer = MessageBuilder.createTextMessage(jia.userId, SessionTypeEnum.P2P, "图收到了");
        // The remote extension carries the sender's nickname in the shape the extension helper
        // builds.
        answer.setRemoteExtension(extension("Kai"));
        NimServer.get().sendMessage(kai.userId, answer);
        await("the answer in the chat", () -> shows(chat, "图收到了"));

        // Kai signs in: what waited is noticed, listed among the recent ones and opens the chat
        reset();
        signIn(kai);
        // Messages that waited for Kai must raise a status-bar notice whose text starts with the
        // sender's name.
        await("the notice of Jia's messages", () -> lastNotice().startsWith("Jia: "));
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_message));
        await("the conversation among the recent ones", () -> shows(main, "图收到了"));
        tap(main.getWindow().getDecorView(), "图收到了");
        P2PMessageActivity seen = next(P2PMessageActivity.class);
        await("picture, card and answer at Kai's end", () -> shows(seen, "Lu") && shows(seen, "图收到了")
                && shownImages(seen.getWindow().getDecorView()) == 1);
        // Tapping the card at Kai's end must start the profile screen with Lu's user id.
        tap(seen.getWindow().getDecorView(), "Lu");
        assertEquals(lu.userId, started("com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity").getStringExtra("userId"));
    }

    @Test
    public void hostSeatsAnApplyingAudienceAndSeesHerGiftAndRedEnvelope() {
        Peer lan = new Peer("Lan");
        String roomId = roomOf(lan, "夜话");
        Peer mei = new Peer("Mei");
        // Mei is given diamonds with a recharge of 600.
        mei.recharge("aliDirectDiamond", 600);
        LiveActivity live = hostInHerRoom(lan, roomId);
        View room = live.getWindow().getDecorView();

        // Mei enters from her device and asks for seat 1
        enter(mei, roomId);
        // The applicant info is what the host's queue shows. Seat 1 matches the seat the host
        // clicks below.
        JSONObject info = new JSONObject();
        info.put("nickName", "Mei");
        info.put("headImg", "upload/mei.png");
        info.put("age", 20);
        info.put("gender", "2");
        info.put("identify", "0");
        info.put("vip", 0);
        info.put("seat", 1);
        info.put("isOwnOrder", "0");
        // A JOIN_QUEUE command with the audio chat style reaches the host as a custom notification
        // from Mei.
        JSONObject apply = command(roomId, ChatRoomCommand.JOIN_QUEUE);
        apply.put("style", AVChatType.AUDIO.getValue());
        apply.put("info", info);
        notify(mei, lan, apply);
        // A pending application shows as the red dot on the host's screen.
        await("the apply marked", () -> view(live, R.id.v_red_dot).getVisibility() == View.VISIBLE);

        // the host invites her to the empty seat; she takes it
        click(view(live, R.id.v_audience_seat_1));
        tap(top(), "邀请上麦");
        View pop = top();
        await("Mei among the applicants", () -> find(pop, "Mei") != null);
        View row = find(pop, "Mei");
        // The climb goes from the name's text view up to the first clickable ancestor, since that
        // row is what takes the selection.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        click(row);
        click(pop.findViewById(R.id.tv_confirm));
        // Mei confirms from her side with MY_CONNECTED_SUCCESS, and only after that is seat 1
        // expected to show her.
        notify(mei, lan, command(roomId, ChatRoomCommand.MY_CONNECTED_SUCCESS));
        await("Mei on seat 1", () -> shows(view(live, R.id.v_audience_seat_1), "Mei"));

        // she gives a rose and a red envelope, paid on the server
        mei.call("gift/sendRedEnvelope", "toUserId", lan.userId, "money", "10", "type", "1", "giftId", "g1");
        assertEquals(200, NimServer.get().sendChatRoomMessage(mei.userId, gift(roomId, lan, "g1", 10, "玫瑰")));
        mei.call("gift/sendRedEnvelope", "toUserId", lan.userId, "money", "52", "type", "1", "giftId", "");
        assertEquals(200, NimServer.get().sendChatRoomMessage(mei.userId, gift(roomId, lan, "", 52, "52钻石")));
        await("the gifts seen by the host", () -> shows(room, "Mei 打赏 Lan 玫瑰") && shows(room, "Mei 打赏 Lan 52钻石"));
        // The room's income must list Mei after both payments.
        assertTrue(lan.call("room/income", "roomId", roomId).toString().contains("Mei"));

        // the host closes the room: it is over for everyone in it
        click(view(live, R.id.iv_close));
        tap(top(), "关闭房间");
        click(button(top(), "确定"));
        await("the room closed", () -> live.isFinishing());
        // Once the room is closed, a send into it must get 404 instead of 200.
        assertEquals(404, NimServer.get().sendChatRoomMessage(mei.userId, ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "还在吗")));
    }

    @Test
    public void audienceGivesTheHostAGiftAndARedEnvelopeFromTheGiftPanel() {
        Peer ning = new Peer("Ning");
        // The phone suffix keeps this room's name apart from rooms of other Peers on the rooms
        // tab.
        String roomName = "夜歌" + ning.phone.substring(7);
        String roomId = ning.openRoom(roomName);
        Peer me = new Peer("Ou");
        me.recharge("aliDirectDiamond", 600);
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_chat_room));
        tap(main.getWindow().getDecorView(), roomName);
        AudienceActivity room = next(AudienceActivity.class);

        // a rose from the gift grid
        click(view(room, R.id.iv_send_gift));
        tap(view(room, R.id.rv_gift), "玫瑰");
        click(view(room, R.id.tv_send_image_inner));
        View list = view(room, R.id.rv_chat_room_msg);
        // listed matches by substring and ignores visibility, so the gift line is found in the
        // chat list even with the gift panel open.
        await("the rose in the room", () -> listed(list, "您 打赏 Ning 玫瑰"));
        // a red envelope of 52 diamonds typed in
        click(view(room, R.id.tv_custom_count_inner));
        type(view(room, R.id.tv_custom_count), "52");
        click(view(room, R.id.tv_send_image));
        await("the red envelope in the room", () -> listed(list, "您 打赏 Ning 52钻石"));

        JsonObject income = ning.call("room/income", "roomId", roomId);
        // The rose costs 10 and the red envelope 52, giving a total of 62 and leaving Ou 600 − 62
        // = 538 diamonds.
        assertEquals(62, income.get("totalCostMoney").getAsInt());
        assertTrue(income.toString().contains("Ou"));
        assertEquals(600 - 62, me.call("user/info").get("diamond").getAsInt());

        // she leaves through the room's menu
        click(view(room, R.id.iv_close));
        tap(top(), "退出房间");
        await("out of the room", () -> room.isFinishing());
        // After leaving, a send into the room from Ou must get 13002, not 200.
        assertEquals(13002, NimServer.get().sendChatRoomMessage(me.userId, ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "再见")));
    }

    @Test
    public void audienceReportsTheRoomForTheReasonTapped() throws Exception {
        Peer tao = new Peer("Tao");
        String roomName = "夜话" + tao.phone.substring(7);
        String roomId = tao.openRoom(roomName);
        Peer me = new Peer("Wu");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_chat_room));
        tap(main.getWindow().getDecorView(), roomName);
        AudienceActivity room = next(AudienceActivity.class);

        click(view(room, R.id.iv_close));
        tap(top(), "举报房间");
        // window looks up the pop-up holding the reason text, and the same text is then tapped
        // inside it.
        tap(window("广告欺诈"), "广告欺诈");
        await("reported", () -> "举报成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("广告欺诈", stubs.yuebaobao.YuebaobaoApiServer.lastReport(me.userId));
        // the room closes, so the rooms later tests open stay on the list's first screen
        tao.call("room/updateState", "roomId", roomId, "roomState", "2");
    }

    @Test
    public void hostKicksAnAudienceOutAndSheLeavesTheOnlineList() {
        Peer pan = new Peer("Pan");
        String roomId = roomOf(pan, "夜聊");
        Peer qiu = new Peer("Qiu");
        LiveActivity live = hostInHerRoom(pan, roomId);
        enter(qiu, roomId);

        // the host swipes to the online list and puts Qiu out
        ((android.support.v4.view.ViewPager) view(live, R.id.vp)).setCurrentItem(1);
        View list = view(live, R.id.rv);
        tap(list, "Qiu");
        tap(top(), "踢出房间");
        await("kicked", () -> "踢出成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Idling the main looper lets the list refresh after the kick before Qiu's absence is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue("Qiu still listed", find(list, "Qiu") == null);
    }

    @Test
    public void theChatWithTheServicerShowsTheStepsOfTheRunningOrder() {
        Peer ren = new Peer("Ren");
        Peer su = new Peer("Su");
        ren.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/ren.png");
        // The order is set up entirely through the API: Su orders service 4 from Ren, and Ren
        // accepts it.
        ren.acceptedOrderFrom(su, "serviceId", "4", "orderNum", 1, "description", "唱首歌");
        signIn(su);
        P2PMessageActivity chat = open(P2PMessageActivity.class,
                new Intent(app(), P2PMessageActivity.class).putExtra("account", ren.userId));
        // Su's chat with Ren must show both step labels of the order.
        await("the running order's steps", () -> shows(chat, "待服务") && shows(chat, "进行中"));
    }

    @Test
    public void theGiftPanelReopensOnItsGiftListAfterTheMenuClosedItOnTheAmountInput() {
        Peer host = new Peer("Rui");
        String roomName = "夜曲" + host.phone.substring(7);
        host.openRoom(roomName);
        signIn(new Peer("Su"));
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_chat_room));
        tap(main.getWindow().getDecorView(), roomName);
        AudienceActivity room = next(AudienceActivity.class);

        // The steps are: open the gift panel, switch to the amount input, close through iv_close,
        // and reopen. The panel must then show the gift list, not the input.
        click(view(room, R.id.iv_send_gift));
        click(view(room, R.id.tv_custom_count_inner));
        click(view(room, R.id.iv_close));
        click(view(room, R.id.iv_send_gift));
        assertTrue(view(room, R.id.layout_gift_list).isShown());
        assertFalse("the amount input over the gift list", view(room, R.id.layout_gift_input).isShown());
    }

    @Test
    public void followAllAnsweredWhileTheAppIsAwayClosesTheRecommendationsWithoutAFailure() {
        new Peer("Xia").call("user/applyServicer", "serviceId", "2", "serviceImage", "upload/xia.png");
        signIn(new Peer("Yun"));
        // the pop-up comes once per install: another test may have had it already
        PreferenceHelper2.getInstance(app()).putBoolean("RECOMMEND_IS_FIRST", true);
        // The controller is kept so the activity can be paused, stopped, restarted and finally
        // destroyed by hand.
        ActivityController<SkillDetailsListActivity> skill = Robolectric.buildActivity(SkillDetailsListActivity.class,
                new Intent(app(), SkillDetailsListActivity.class).putExtra("serviceId", "2").putExtra("serviceName", "视频聊天")).setup();
        View followAll = popped(R.id.tv_all_attention);
        // the answer is held until the user has switched to another app
        TestScheduler network = new TestScheduler();
        // Every IO scheduler request now returns the test scheduler, so the follow request's work
        // waits until triggerActions runs.
        RxJavaHooks.setOnIOScheduler(s -> network);
        try {
            click(followAll);
            // The activity is paused, saves its state and stops before the answer is released. The
            // answer therefore lands while the app is in the background.
            skill.pause().saveInstanceState(new Bundle()).stop();
            network.triggerActions();
            ShadowLooper.idleMainLooper();
        } finally {
            // Resetting the hooks in finally gives later code the normal IO scheduler even if a
            // step fails.
            RxJavaHooks.reset();
        }
        skill.restart().start().resume();
        ShadowLooper.idleMainLooper();
        try {
            // Back in the foreground, the latest toast must not be the network error, and the
            // recommendation pop-up must not be open again.
            assertFalse("the follow told as a failure", app().getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse("the recommendations shown again", top().findViewById(R.id.tv_all_attention) != null);
        } finally {
            skill.pause().stop().destroy();
        }
    }

    /** A verified host applies for a room of her own; its id. */
    private static String roomOf(Peer host, String name) {
        // The host's identity is verified before applying for the room. The room name gets the
        // phone suffix, and the room's id is read back from user/info.
        host.verifyIdentity();
        host.call("room/apply", "roomName", name + host.phone.substring(7), "roomType", "1", "roomAnnouncement", "欢迎");
        return host.call("user/info").get("roomId").getAsString();
    }

    /** The host signed in on this device and live in her room. */
    private static LiveActivity hostInHerRoom(Peer host, String roomId) {
        // Signs the host in, then opens her live screen with the room id.
        signIn(host);
        LiveActivity live = open(LiveActivity.class, new Intent(app(), LiveActivity.class).putExtra("ROOM_ID", roomId));
        // Each poll sends a text into the room until one is accepted with 200 while the IM account
        // is the host's, so a room message is left behind once the wait ends.
        await("the host in the room", () -> host.userId.equals(NimServer.get().clientAccount())
                && NimServer.get().sendChatRoomMessage(host.userId, ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "开播了")) == 200);
        return live;
    }

    /** The peer enters the room from her own device. */
    private static void enter(Peer p, String roomId) {
        // The nickname is set both as the enter nick and inside the extension, the same way as
        // messages sent from a device.
        EnterChatRoomData enter = new EnterChatRoomData(roomId);
        enter.setNick(p.nickName);
        enter.setExtension(extension(p.nickName));
        NimServer.get().enterChatRoom(p.userId, enter);
    }

    /**
     * Builds the remote extension for room entries and messages: the nickname plus an empty
     * headImg.
     */
    private static Map<String, Object> extension(String nickName) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("nickName", nickName);
        ext.put("headImg", "");
        return ext;
    }

    /**
     * Builds the base of a room command: the room id and the command's value. Callers add their
     * own fields.
     */
    private static JSONObject command(String roomId, ChatRoomCommand command) {
        JSONObject content = new JSONObject();
        content.put("roomid", roomId);
        content.put("command", command.getValue());
        return content;
    }

    /**
     * The notification goes P2P from one Peer to the other through the server side, and any status
     * other than 200 fails the test.
     */
    private static void notify(Peer from, Peer to, JSONObject content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(to.userId);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent(content.toJSONString());
        assertEquals(200, NimServer.get().sendCustomNotification(from.userId, n));
    }

    /** A gift to the host as the audience app puts it into the room (the receiver in senderId). */
    private static ChatRoomMessage gift(String roomId, Peer host, String giftId, int amount, String content) {
        // Roses and red envelopes alike use the RED_ENVELOPE type, with the income set equal to
        // the amount. The receiver nick "Lan" and the sender extension "Mei" are fixed to the one
        // test that sends gifts.
        ChatRoomGiftAttachment a = new ChatRoomGiftAttachment();
        a.setType(ChatRoomAttachmentType.RED_ENVELOPE);
        a.setSenderId(host.userId);
        a.setReceiverNick("Lan");
        a.setSessionId(roomId);
        a.setGiftId(giftId);
        a.setAmount(amount);
        a.setDiamond(true);
        a.setIncome(amount);
        ChatRoomMessage m = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, a);
        m.setContent(content);
        m.setRemoteExtension(extension("Mei"));
        return m;
    }

    /** The text of the newest notice in the status bar, or "". */
    private static String lastNotice() {
        // The notice taken is the last one in the shadow's list of posted notifications. Its
        // EXTRA_TEXT may be missing, which gives "".
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) {
            return "";
        }
        CharSequence text = all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? "" : text.toString();
    }

    /** The shown view of the tree whose whole text is this (a dialog's button). */
    private static View button(View v, String text) {
        // The search is depth-first and skips any subtree that is not VISIBLE. It returns the
        // first text view whose whole text equals the given text, or null.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a row of the list holds the text (the list may lie under an open panel). */
    private static boolean listed(View v, String text) {
        // The text only has to be contained, and visibility is not checked at any level.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (listed(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** How many message pictures the tree shows. */
    private static int shownImages(View v) {
        // Each visible view with the iv_msg_image id counts once. Hidden subtrees add nothing.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = v.getId() == R.id.iv_msg_image ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += shownImages(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }
}
