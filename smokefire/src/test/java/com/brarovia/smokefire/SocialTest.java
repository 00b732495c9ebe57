/*
 * Drives the app's social screens end to end under Robolectric. Each test signs in an app user and
 * uses Peer objects as other accounts that send protocol requests and read replies by code. It
 * then taps through activities, waiting for list rows or replies. The private helpers carry the
 * shared flow: messageTab opens the tab and finds its list, tap waits for a matching row and
 * clicks it, find walks the view tree, and next (from the base classes) picks up the activity just
 * started. The picture-failure tests answer the album or crop with albumPicture or pickPhoto while
 * the image server is unreachable or, through imageServerFailing, answering with errors.
 */
package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.activity.Add_Friends_Activitys;
import com.brarovia.smokefire.activity.ChatRoomActivity;
import com.brarovia.smokefire.activity.CreateGroupActivity;
import com.brarovia.smokefire.activity.EditGroupActivity;
import com.brarovia.smokefire.activity.EditInfoActivity;
import com.brarovia.smokefire.activity.FriendsApplyActivity;
import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.activity.FriendsManageActivity;
import com.brarovia.smokefire.activity.GroupChatActivity;
import com.brarovia.smokefire.activity.GroupDetailsActivity;
import com.brarovia.smokefire.activity.GroupApplyActivity;
import com.brarovia.smokefire.activity.GroupManageActivity;
import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.MyFriendsActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.activity.TempGroupActivity;
import com.brarovia.smokefire.activity.TempGroupChatActivity;
import com.brarovia.smokefire.adapter.MessageListAdapter;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.model.PersonBean;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.view.RefreshableView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubs.smokefire.SmokeFireServer;

/**
 * Message-tab notice rows, temporary groups, the bar chat room, friend requests from a profile and
 * the head picture, each through the app's screens against the stand-in.
 */
public class SocialTest extends FlowTest {
    @After
    public void clearLocation() {
        // System properties are process-wide, so a location set by one test would otherwise carry
        // into every later test.
        System.clearProperty("baidu.location");
    }

    @Test
    public void ownerAgreesToAGroupApplicationFromTheMessageTab() throws Exception {
        // The try-with-resources closes both peers even when an assertion fails part way.
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login();
             Peer carl = new Peer().register(newPhone(), "Carl", "1").login()) {
            String me = appUser("Olga");
            // The group is made by queuing the JSON request in the app's cached list; ask takes
            // the reply code to wait for and the action that triggers it, and the group id is read
            // from that reply's GID field.
            String group = json(ask("1035", () -> app().getCachedList().add(SmokeFireUtils.mapToJsonString(map("TAP", "6",
                    "TUID", me, "TUITAG", SmokeFireApplication.loginToken, "GN", "Jazz fans"))))).getString("GID");
            // Each peer's application must come back with state "1" before the next peer applies,
            // so both notices exist before the main screen opens.
            for (Peer p : new Peer[]{bob, carl}) {
                SmokeFireUtils.sendTagSet(p.app, group, "", "1");
                p.flush();
                assertEquals("1", SmokeFireUtils.getState(p.take("1006")));
            }
            MainActivity main = open(MainActivity.class);
            ListView rows = messageTab(main);
            // one row per applicant, each opening the screen that lists the group notices
            await("a row for each application", () -> count(rows, r -> r instanceof MessageBean
                    && "4".equals(((MessageBean) r).getType())) == 2);
            // Only the first applicant's row is opened; the second stays pending.
            tap(rows, r -> r instanceof MessageBean && bob.account.equals(((MessageBean) r).getUserOrGroupId()));
            GroupManageActivity manage = next(GroupManageActivity.class);
            // Type 5 picks the application notice from that applicant; the invitation test below
            // matches type 8 for the same screen.
            tap(view(manage, R.id.group_list), m -> m instanceof ChatMessage && ((ChatMessage) m).getMessageTypes() == 5
                    && bob.account.equals(((ChatMessage) m).getSendUserId()));
            GroupApplyActivity apply = next(GroupApplyActivity.class);
            assertTrue(shows(apply, "Bob"));
            click(apply, R.id.btn_agree);
            // The done button appearing is the screen's sign that the agreement was sent and
            // answered.
            await("agreed", () -> view(apply, R.id.btn_done).getVisibility() == View.VISIBLE);
            SmokeFireUtils.sendGroupQuit(bob.app, group); // the group's members (TAP 42)
            bob.flush();
            // The member list the accepted peer gets back names it, which shows the agreement
            // reached the server.
            assertTrue(bob.take("1044").contains("\"PN\":\"Bob\""));
        }
    }

    @Test
    public void inviteeAgreesFromTheMessageTabAndTheInviterIsTold() throws Exception {
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            // This time the peer owns the group, creating it with the GN, GRK, GI and SK fields.
            bob.send(map("TAP", "6", "GN", "Blues club", "GRK", "Live blues", "GI", "", "SK", "Blues club"));
            String group = json(bob.take("1035")).getString("GID");
            String me = appUser("Iris");
            // Here the peer's tag request names the app user with value "5", which shows on her
            // side as the type-8 notice matched below.
            SmokeFireUtils.sendTagSet(bob.app, group, me, "5");
            bob.flush();
            assertEquals("1", SmokeFireUtils.getState(bob.take("1006")));
            MainActivity main = open(MainActivity.class);
            tap(messageTab(main), r -> r instanceof MessageBean && bob.account.equals(((MessageBean) r).getUserOrGroupId()));
            GroupManageActivity manage = next(GroupManageActivity.class);
            tap(view(manage, R.id.group_list), m -> m instanceof ChatMessage && ((ChatMessage) m).getMessageTypes() == 8
                    && bob.account.equals(((ChatMessage) m).getSendUserId()));
            GroupApplyActivity apply = next(GroupApplyActivity.class);
            click(apply, R.id.btn_agree);
            await("agreed", () -> view(apply, R.id.btn_done).getVisibility() == View.VISIBLE);
            // the inviter hears of it
            assertTrue(SmokeFireUtils.parseMessage(app(), bob.take("1009")).getContent().contains("Blues club"));
        }
    }

    @Test
    public void memberOpensTheTemporaryGroupFromTheMessageTab() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            // Start and end times are built on today's date, so the party falls on the day the app
            // lists.
            String day = SmokeFireUtils.getTodayDate();
            pat.send(map("TAP", "2", "SPID", "", "SUT", "Rooftop tasting", "RK", "Wine on the roof", "ST", day + " 21:00",
                    "ET", day + " 23:30", "PC", "8", "WA", "1", "OB", "0", "STI", ""));
            String party = json(pat.take("1002")).getString("PID");
            // The account id is not needed here; the app user only has to exist and be signed in.
            appUser("Mia");
            // the main screen stays below the party's page and is shown again when the user comes back
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            // The finally tears the controller down even if a step fails, so the main activity
            // does not outlive the test.
            try {
                MainActivity main = home.get();
                // The party id is matched against getBrand of each DeviceBean row, the model the
                // parties list holds.
                Predicate<Object> theParty = d -> d instanceof DeviceBean && party.equals(((DeviceBean) d).getBrand());
                // A one-element array lets the lambda passed to await keep the list it found.
                ListView[] around = new ListView[1];
                await("the party among the parties around", () -> (around[0] = find(main.getWindow().getDecorView(), theParty)) != null);
                tap(around[0], theParty);
                // a word on the party's page signs the user up, which puts her in its temporary group
                PartyDetailsActivity details = next(PartyDetailsActivity.class);
                click(details, R.id.activity_details_empty);
                type(details, R.id.message_input_edit_text, "Count me in");
                // The listener is opened before the click so the reply that follows the send is
                // caught; closing the try stops it.
                try (Replies joined = new Replies("1066")) {
                    click(details, R.id.message_input_send_button);
                    assertEquals("1", SmokeFireUtils.getSetValue(joined.get("1066")));
                }
                details.onBackPressed();
                // Pausing and resuming replays the return to the main screen before the Message
                // tab is read again.
                home.pause().resume();
                ListView rows = messageTab(main);
                tap(rows, r -> r instanceof MessageBean && "5".equals(((MessageBean) r).getType()));
                TempGroupActivity groups = next(TempGroupActivity.class);
                ListView list = view(groups, R.id.temp_group_list_view);
                await("the party's group listed", () -> shows(list, "Rooftop tasting"));
                // A null view is accepted by performItemClick; position 0 is the only group this
                // user has.
                list.performItemClick(null, 0, 0);
                // started checks the intent the group screen launched, which must carry the group
                // as an extra.
                assertTrue(started(TempGroupChatActivity.class).hasExtra("group_info"));
            } finally {
                home.pause().stop().destroy();
            }
        }
    }

    @Test
    public void twoMessagesInABarRoom() throws Exception {
        System.setProperty("baidu.location", "31.2450,121.5060"); // by the river, beside Harbour Pub
        try (Peer quinn = new Peer().register(newPhone(), "Quinn", "1").login()) {
            // The peer searches bars by name and takes the first result from the 1014 reply.
            SmokeFireUtils.sendSeloRequest(quinn.app, "0", "10", "Harbour", "1");
            quinn.flush();
            BarInfo bar = (BarInfo) SmokeFireUtils.parseBannerList(quinn.take("1014")).get(0);
            SmokeFireUtils.sendBarSet(quinn.app, bar.getBarId(), "1");
            quinn.flush();
            // The reply to entering the bar is read and dropped, so the next take for this peer
            // sees only what follows.
            quinn.take("1016");
            appUser("Amy");
            MainActivity main = open(MainActivity.class);
            // The stored latitude is "31.245", the set 31.2450 without its trailing zero; an empty
            // cached list means every queued request has gone out.
            await("the position sent", () -> "31.245".equals(SettingsStore.getInstance(app()).getString2("latitude", ""))
                    && app().getCachedList().isEmpty());
            // Quinn's profile: the room he is in
            LookOtherInfoActivity profile = profileFromSearch(main, "Quinn");
            // The room button is enabled only once the profile's details have arrived.
            await("the details", () -> view(profile, R.id.chat_button2).isEnabled());
            click(profile, R.id.chat_button2);
            ChatRoomActivity room = next(ChatRoomActivity.class);
            type(room, R.id.chat_room_input, "Hello room");
            click(room, R.id.chat_room_send);
            // The peer receives the room message under 1018, with the typed text in its Content
            // field.
            assertEquals("Hello room", json(quinn.take("1018")).getString("Content"));
            // The peer posts into the same bar by its id, so the app's room shows both directions.
            quinn.send(map("TAP", "16", "TBID", bar.getBarId(), "CT", "Hi Amy"));
            ListView messages = view(room, R.id.chat_room_message_list);
            await("both messages in the room", () -> shows(messages, "Hi Amy") && shows(messages, "Hello room"));
        }
    }

    @Test
    public void friendRequestFromAProfileIsAccepted() throws Exception {
        String phone = newPhone();
        // The peer is closed at once; the request is read by the other account after a later
        // sign-in, so it need not stay online.
        try (Peer p = new Peer()) {
            p.register(phone, "Rosa", "2");
        }
        appUser("Amy");
        MainActivity main = open(MainActivity.class);
        LookOtherInfoActivity profile = profileFromSearch(main, "Rosa");
        await("the details", () -> view(profile, R.id.follow_button).isEnabled());
        // Following from the profile sends the friend request; state "1" is the server's
        // acceptance of it.
        assertEquals("1", SmokeFireUtils.getState(ask("1004", () -> click(profile, R.id.follow_button))));
        // The account is read before reset, while the session still belongs to the first user.
        String amy = SmokeFireApplication.userAccount;
        reset();
        // Rosa signs in and accepts from the Message tab
        MainActivity rosa = open(MainActivity.class, login(phone));
        ListView rows = messageTab(rosa);
        // Type "0" rows are the friend notices, which open the friend management screen.
        tap(rows, r -> r instanceof MessageBean && "0".equals(((MessageBean) r).getType()));
        FriendsManageActivity manage = next(FriendsManageActivity.class);
        tap(view(manage, R.id.lv_friends), m -> m instanceof ChatMessage && amy.equals(((ChatMessage) m).getSendUserId()));
        FriendsApplyActivity apply = next(FriendsApplyActivity.class);
        assertTrue(shows(apply, "Amy"));
        click(apply, R.id.btn_agree);
        // The status button appears only after the agreement has been answered.
        await("agreed", () -> view(apply, R.id.btn_status).getVisibility() == View.VISIBLE);
        MyFriendsActivity friends = open(MyFriendsActivity.class);
        await("Amy among the friends", () -> shows(friends, "Amy"));
    }

    @Test
    public void chatOpenedFromTheMessageTabAtStartUpIsWithTheFriend() throws Exception {
        try (Peer finn = new Peer().register(newPhone(), "Finn", "1").login()) {
            String me = appUser("Gina");
            // befriend completes the friendship both ways before any message is sent.
            befriend(finn, me);
            SmokeFireUtils.sendMessage(finn.app, me, SmokeFireUtils.buildMessageJson("6", "Hi Gina", "", "", "", "", "", ""));
            finn.flush();
            // Waiting until the message is stored means the conversation row exists when the main
            // screen loads it.
            await("Finn's message kept", () -> !MessageDao.getInstance(app(), me).getMessagesFromUser(finn.account, "0").isEmpty());
            // his row tapped at once: the main screen's requests for her own profile are still queued
            MainActivity main = open(MainActivity.class);
            tap(messageTab(main), r -> r instanceof MessageBean && finn.account.equals(((MessageBean) r).getUserOrGroupId()));
            FriendsChatActivity chat = next(FriendsChatActivity.class);
            TextView title = view(chat, R.id.nick_name_text);
            // The title is filled after the chat's own requests return, so it is polled before
            // being compared.
            await("the chat's title", () -> title.length() > 0);
            assertEquals("Finn", title.getText().toString());
            type(chat, R.id.et_sendmessage, "Hi Finn");
            click(chat, R.id.btn_send);
            assertEquals("Hi Finn", SmokeFireUtils.parseMessage(app(), finn.take("1009")).getContent());
        }
    }

    @Test
    public void olderMessagesPulledIntoTheChatLeaveNoneOut() throws Exception {
        try (Peer finn = new Peer().register(newPhone(), "Finn", "1").login()) {
            String me = appUser("Gina");
            befriend(finn, me);
            for (int i = 1; i <= 25; i++) {
                SmokeFireUtils.sendMessage(finn.app, me, SmokeFireUtils.buildMessageJson("6", "Note " + i + ".", "", "", "", "", "", ""));
            }
            finn.flush();
            // Reading from 20 of 25 leaves 5 rows, so the check holds only once all 25 messages
            // are stored.
            await("Finn's 25 messages kept", () -> MessageDao.getInstance(app(), me).getMessagesFromUser(finn.account, "20").size() == 5);
            MainActivity main = open(MainActivity.class);
            tap(messageTab(main), r -> r instanceof MessageBean && finn.account.equals(((MessageBean) r).getUserOrGroupId()));
            FriendsChatActivity chat = next(FriendsChatActivity.class);
            await("the newest page", () -> shows(chat, "Note 25."));
            // The first page holds the newest notes; the fifth being absent shows it stops short
            // of the oldest.
            assertTrue(!shows(chat, "Note 5."));
            pullDown(chat);
            await("the older page", () -> shows(chat, "Note 1."));
            // Every note from 1 to 25 must show after the pull, so none is dropped where the two
            // pages meet.
            for (int i = 1; i <= 25; i++) assertTrue("Note " + i, shows(chat, "Note " + i + "."));
        }
    }

    /** Scrolls the chat to its top and pulls it down with a finger, which loads the older page. */
    private static void pullDown(FriendsChatActivity chat) {
        ListView list = view(chat, R.id.lv_chart);
        RefreshableView pull = view(chat, R.id.messageRefreshReView);
        // The pull only starts with the list at its top; idling the looper lets the selection take
        // effect first.
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        // The touch is placed halfway across the list's width.
        float x = list.getWidth() / 2f;
        // All events share this down time, and each event's time is 20 ms after the previous one.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // the header follows the finger at half its distance and must come out whole before a release loads
        float far = 10 + 2 * pull.headerView.getHeight() + 100;
        // With a header 60 px high, far is 10 + 120 + 100 = 230; the move of 220 px draws the
        // header out 110 px, more than its 60, and the extra 20 px move then release loads.
        float[] ys = {10, 10, 10, far, far + 20, far + 20};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            // The touch listener is called directly with the list as its view, without dispatching
            // through the window.
            pull.onTouch(list, e);
            // Each obtained event is recycled once the listener has used it.
            e.recycle();
        }
    }

    @Test
    public void newHeadPictureIsSeenByAnotherAccount() throws Exception {
        try (Peer vera = new Peer().register(newPhone(), "Vera", "2").login()) {
            String me = appUser("Hana");
            MainActivity main = open(MainActivity.class);
            click(main, R.id.main_tab_settings);
            // The account row on the Settings tab opens the profile editor.
            click(main, R.id.rl_account_info_row);
            EditInfoActivity edit = next(EditInfoActivity.class);
            await("the profile", () -> shows(edit, "Hana"));
            click(edit, R.id.imageview_profile_head);
            pickPhoto(edit);
            // Each poll sends a new request from the peer, since the path is empty until the
            // upload has finished and been saved.
            await("the new picture saved", () -> !headSeenBy(vera, me).isEmpty());
            String head = headSeenBy(vera, me);
            // The picture is fetched from the server's HTTP port by the path the other account
            // sees.
            HttpURLConnection image = (HttpURLConnection) new URL("http://127.0.0.1:" + SmokeFireServer.getHttpPort()
                    + "/DayNight/GetImage?path=" + head).openConnection();
            assertEquals(200, image.getResponseCode());
            // ImageIO returns null for data it cannot decode, so a non-null image means a real
            // picture was stored.
            assertNotNull(ImageIO.read(image.getInputStream()));
        }
    }

    @Test
    public void groupPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Nora");
        MainActivity main = open(MainActivity.class);
        // The scan button sits in a container above the list, so the code climbs parents until a
        // view holds it.
        View tab = (View) messageTab(main).getParent();
        while (tab.findViewById(R.id.scan) == null) tab = (View) tab.getParent();
        tab.findViewById(R.id.scan).performClick();
        // The create item of the popup menu opens the group form.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_create).performClick();
        CreateGroupActivity create = next(CreateGroupActivity.class);
        groupForm(create, "Salsa fans", "Salsa on Sundays");
        toldWhileImageServerDown(R.string.image_upload_fail, () -> click(create, R.id.create_grp_next_btn));
        // The progress dialog must be dismissed after the failure, not left spinning.
        assertTrue("the spinner closed", !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void groupPictureRefusedByTheImageServerIsReported() throws Exception {
        appUser("Nils");
        CreateGroupActivity create = open(CreateGroupActivity.class);
        groupForm(create, "Tango fans", "Tango on Mondays");
        // The try-with-resources restores the port even if the expected message never shows.
        try (AutoCloseable failing = imageServerFailing()) {
            click(create, R.id.create_grp_next_btn);
            told(R.string.image_upload_fail);
        }
        // Checked after the server is restored, the dialog must already be closed.
        assertFalse("the spinner closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void friendsChatPictureLostOnTheNetworkIsReported() throws Exception {
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            appUser("Amy");
            FriendsChatActivity chat = open(FriendsChatActivity.class,
                    new Intent(app(), FriendsChatActivity.class).putExtra("friend_id", bob.account));
            click(chat, R.id.btn_add);
            // The gallery item of the attachment popup starts the album request that albumPicture
            // answers.
            shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_gallery).performClick();
            toldWhileImageServerDown(R.string.image_upload_fail, () -> albumPicture(chat));
        }
    }

    @Test
    public void groupChatPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Gus");
        GroupChatActivity chat = open(GroupChatActivity.class,
                new Intent(app(), GroupChatActivity.class).putExtra("group_id", ownGroup("Jazz fans")));
        click(chat, R.id.tv_select_pic);
        toldWhileImageServerDown(R.string.image_upload_fail, () -> albumPicture(chat));
    }

    @Test
    public void temporaryGroupChatPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Tia");
        // The group is built locally, not fetched, with only a name and phone set; it is passed
        // whole as the group_info extra.
        DetailBean group = new DetailBean();
        group.setName("Rooftop tasting");
        group.setPhone("1");
        TempGroupChatActivity chat = open(TempGroupChatActivity.class,
                new Intent(app(), TempGroupChatActivity.class).putExtra("group_info", group));
        click(chat, R.id.dialog_gallery);
        toldWhileImageServerDown(R.string.image_upload_fail, () -> albumPicture(chat));
    }

    @Test
    public void barRoomPictureLostOnTheNetworkIsReported() throws Exception {
        System.setProperty("baidu.location", "31.2450,121.5060"); // by the river, beside Harbour Pub
        appUser("Amy");
        // Here the app itself searches bars, and the first result is the room opened.
        BarInfo bar = (BarInfo) SmokeFireUtils.parseBannerList(ask("1014",
                () -> SmokeFireUtils.sendSeloRequest(app(), "0", "10", "Harbour", "1"))).get(0);
        ChatRoomActivity room = open(ChatRoomActivity.class, new Intent(app(), ChatRoomActivity.class).putExtra("bar_info", bar));
        click(room, R.id.chat_room_album);
        toldWhileImageServerDown(R.string.image_upload_fail, () -> albumPicture(room));
    }

    @Test
    public void headPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Hana");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_tab_settings);
        click(main, R.id.rl_account_info_row);
        EditInfoActivity edit = next(EditInfoActivity.class);
        await("the profile", () -> shows(edit, "Hana"));
        click(edit, R.id.imageview_profile_head);
        // The head editor reports the failure with upload_error_hint, not the image_upload_fail
        // used by the chats.
        toldWhileImageServerDown(R.string.upload_error_hint, () -> pickPhoto(edit));
    }

    @Test
    public void groupDetailsPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Hugo");
        GroupDetailsActivity details = open(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("group_id", ownGroup("Jazz fans")));
        // The photo chooser is opened by calling the activity's method directly instead of through
        // a click.
        details.openAddPhoto();
        toldWhileImageServerDown(R.string.upload_big_image_failure, () -> pickPhoto(details));
    }

    @Test
    public void editedGroupPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Ivo");
        GroupDetailsActivity details = open(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("group_id", ownGroup("Jazz fans")));
        click(details, R.id.tplate2_title);
        EditGroupActivity edit = next(EditGroupActivity.class);
        await("the group's form", () -> shows(edit, "Jazz fans"));
        click(edit, R.id.imageview_group_icon);
        pickPhoto(edit);
        // The picture was picked before, so the upload runs on saving from the top action, and
        // that step is the one checked.
        toldWhileImageServerDown(R.string.location_data_null, () -> click(edit, R.id.top_action_text));
    }

    /** A group the app's user makes (as the create group screen does); its id. */
    private static String ownGroup(String name) {
        // The request is queued as the create screen queues it, and the group id is parsed from
        // the 1035 reply.
        return SmokeFireUtils.parseGroupId(ask("1035", () -> SmokeFireUtils.addCachedItem(app(),
                SmokeFireUtils.mapToJsonString(map("TAP", "6", "GN", name, "GRK", name, "GI", "", "SK", name)))));
    }

    /**
     * Answers a chat that just opened the album for a picture, as Android would: the album hands
     * back a picture, and the crop the chat then asks for writes its square into the chat's file.
     */
    private static void albumPicture(Activity chat) throws Exception {
        // The first started-for-result is the album pick, answered with a file URI to the test
        // picture.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The chat starts the crop only after the album result, so it is read as the next started
        // activity.
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra("output");
        // REPLACE_EXISTING is needed because the chat's output file may already exist.
        Files.copy(picture().toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The crop's result carries no data; the chat reads the picture from the file it named.
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Until closed, the image server answers every upload with an error, as a server in trouble does. */
    private static AutoCloseable imageServerFailing() throws Exception {
        // The current port is kept so the closer can put it back.
        String port = System.getProperty("smokefire.httpPort");
        // Port 0 lets the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            // The body is read in full before replying, so the app's upload is not cut off
            // mid-write.
            x.getRequestBody().readAllBytes();
            // A length of -1 sends the 500 status with no body.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        server.start();
        // The property now names the failing server, so uploads started from here on reach it.
        System.setProperty("smokefire.httpPort", String.valueOf(server.getAddress().getPort()));
        return () -> {
            System.setProperty("smokefire.httpPort", port);
            // stop(0) shuts the server down without waiting for exchanges in progress.
            server.stop(0);
        };
    }

    /** The head picture path that another account's details of the user show. */
    private static String headSeenBy(Peer other, String account) {
        // A friend request from the peer brings back the user's details in the 1023 reply.
        SmokeFireUtils.sendFriendRequest(other.app, account);
        try {
            other.flush();
        } catch (java.io.IOException e) {
            // flush's IOException is wrapped unchecked because this method is called from lambdas
            // passed to await.
            throw new IllegalStateException(e);
        }
        // The head path is read from getWeight of the parsed details; it is empty until a picture
        // has been saved.
        return SmokeFireUtils.parseReceiverInfo(other.take("1023")).getWeight();
    }

    /** The Message tab's conversation rows. */
    private static ListView messageTab(MainActivity main) {
        click(main, R.id.main_tab_message);
        ListView[] rows = new ListView[1];
        // The Message tab's list is the one whose adapter is a MessageListAdapter; it is polled
        // because the tab may build after the click.
        await("the Message tab", () -> (rows[0] = find(main.getWindow().getDecorView(),
                v -> v instanceof ListView && ((ListView) v).getAdapter() instanceof MessageListAdapter)) != null);
        return rows[0];
    }

    /** Someone found by name from the Message tab's menu (add friends), and their profile opened. */
    private static LookOtherInfoActivity profileFromSearch(MainActivity main, String nick) {
        ListView rows = messageTab(main);
        View tab = (View) rows.getParent();
        while (tab.findViewById(R.id.scan) == null) tab = (View) tab.getParent();
        tab.findViewById(R.id.scan).performClick();
        // The tv_shezhi item of the popup opens the add-friends search screen.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shezhi).performClick();
        Add_Friends_Activitys search = next(Add_Friends_Activitys.class);
        TextView box = view(search, R.id.searchList_search);
        box.setText(nick);
        // Firing the search action runs the search as the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(view(search, R.id.list_view), p -> p instanceof PersonBean && nick.equals(((PersonBean) p).getNickName()));
        return next(LookOtherInfoActivity.class);
    }

    /** Waits for a row of the list that matches, and taps it. */
    private static void tap(ListView list, Predicate<Object> row) {
        // A one-element array lets the polling lambda report the position it found.
        int[] at = {-1};
        await("the row", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (row.test(list.getItemAtPosition(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The click uses a null view and the position as the row id; idling the looper then runs
        // what the click posted.
        list.performItemClick(null, at[0], at[0]);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts the rows a predicate matches; a predicate built on instanceof returns false for a
     * null item.
     */
    private static int count(ListView list, Predicate<Object> row) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) if (row.test(list.getItemAtPosition(i))) n++;
        return n;
    }

    /** The first list of the view tree holding a matching row (or, for a view test, the first such view). */
    private static ListView find(View v, Predicate<Object> match) {
        // A predicate on views matches the list itself here; a predicate on rows instead matches
        // through its items on the next line.
        if (match.test(v) && v instanceof ListView) return (ListView) v;
        if (v instanceof ListView && count((ListView) v, match) > 0) return (ListView) v;
        // Children are searched depth-first in order, so the first list found wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i), match);
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The peer asks the app's user to be friends and she agrees. */
    private static void befriend(Peer peer, String me) throws Exception {
        // The peer asks with value "1"; its own 1004 reply is read and dropped.
        SmokeFireUtils.sendFriendSet(peer.app, me, "1");
        peer.flush();
        peer.take("1004");
        // The app answers with value "4" and its reply must report state "1".
        assertEquals("1", SmokeFireUtils.getState(ask("1004", () -> SmokeFireUtils.sendFriendSet(app(), peer.account, "4"))));
    }

}
