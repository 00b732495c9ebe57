/*
 * Exercises, under Robolectric, the rules the app's networking rests on. Requests built by
 * SmokeFireUtils land as single JSON lines in the application's cached list. Server replies are
 * parsed into model objects, and a screen reacts only to broadcasts of its own reply codes.
 * NetworkService rebroadcasts each line put in the temp list under its TAP code. The tests read
 * queued requests by removing them from getCachedList, so each check consumes exactly what the
 * call before it queued. The static session fields are set inside the tests that need them.
 */
package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brarovia.smokefire.activity.RegisterFirActivity;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.service.NetworkService;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: how requests are written, replies read and handed to the screens. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Runs after every test, so the static account and token and anything left queued or running
     * do not carry into the next test.
     */
    @After
    public void end() throws Exception {
        reset();
    }

    @Test
    public void requestsAreQueuedAsOneJsonLineWithTheProtocolKeys() throws Exception {
        SmokeFireApplication app = app();
        // sendMessage reads the session from these static fields, which is why TUID and TUITAG
        // below come back as 10001 and t0k.
        SmokeFireApplication.userAccount = "10001";
        SmokeFireApplication.loginToken = "t0k";
        SmokeFireUtils.sendLoginRequest(app, "3", "", "13900000000", "secret1");
        // remove(0) both reads the request and empties the list, which lets the refused login
        // below be checked with isEmpty.
        JSONObject login = json(app.getCachedList().remove(0));
        assertEquals("1", login.getString("TAP"));
        assertEquals("3", login.getString("LTT"));
        assertEquals("13900000000", login.getString("LP"));
        assertEquals("secret1", login.getString("LPW"));
        // Sending a login also stores its type in SettingsStore under login_type.
        assertEquals("3", SettingsStore.getInstance(app).getString2("login_type", ""));
        // a phone login without phone and password is not sent
        SmokeFireUtils.sendLoginRequest(app, "3", "", "", "");
        // With no phone and no password, nothing is queued at all.
        assertTrue(app.getCachedList().isEmpty());
        // the session's account and token go with each request; a chat's contents go as an object
        SmokeFireUtils.sendMessage(app, "10002", SmokeFireUtils.buildMessageJson("6", "Hi {there}", "", "", "", "", "", ""));
        JSONObject chat = json(app.getCachedList().remove(0));
        assertEquals("9", chat.getString("TAP"));
        assertEquals("10001", chat.getString("TUID"));
        assertEquals("t0k", chat.getString("TUITAG"));
        assertEquals("10002", chat.getString("TURID"));
        assertEquals("Hi {there}", chat.getJSONObject("CT").getString("CT"));
        // MT is passed in as the string "6" and comes back readable as the int 6.
        assertEquals(6, chat.getJSONObject("CT").getInt("MT"));
        SmokeFireUtils.sendFriendSet(app, "10002", "4");
        JSONObject agree = json(app.getCachedList().remove(0));
        assertEquals("4", agree.getString("TAP"));
        assertEquals("10002", agree.getString("FTUID"));
        assertEquals("4", agree.getString("SET"));
        // A newline inside a value must not reach the output, so each serialized request stays on
        // one line; indexOf returning -1 proves it.
        assertEquals(-1, SmokeFireUtils.mapToJsonString(map("TAP", "5", "KEY", "a\nb")).indexOf('\n'));
    }

    @Test
    public void repliesAreReadIntoTheAppModels() throws Exception {
        // A success reply maps State, TUID and TUITAG onto the state, account and token getters.
        LoginResult ok = SmokeFireUtils.parseLoginResult(
                "{\"TAP\":\"1001\",\"State\":\"1\",\"TUID\":\"10001\",\"TUITAG\":\"ab12\",\"IOFL\":\"1\"}");
        assertEquals("1", ok.getState());
        assertEquals("10001", ok.getUserAccount());
        assertEquals("ab12", ok.getLoginToken());
        String refused = "{\"TAP\":\"1001\",\"State\":\"0\",\"ER\":\"1\"}";
        assertEquals("0", SmokeFireUtils.parseLoginResult(refused).getState());
        // getErrorMessage returns the ER code as it stands, and getTapCode returns the reply type.
        assertEquals("1", SmokeFireUtils.getErrorMessage(refused));
        assertEquals("1001", SmokeFireUtils.getTapCode(refused));
        // Input that isn't JSON yields null rather than an exception.
        assertNull(SmokeFireUtils.parseLoginResult("not json"));
        // user details: the label (TUIS), the identity badge (TUR) and the avatar (TTPath) land
        // where the profile, QR and chat screens read them
        ProductBean user = SmokeFireUtils.parseReceiverInfo("{\"TAP\":\"1023\",\"State\":\"1\",\"TUNNME\":\"Amy\","
                + "\"TUBD\":\"2000-01-01\",\"TUR\":\"1\",\"TSEX\":\"2\",\"TUIS\":\"Night owl\",\"PICB\":\"img/2.png\","
                + "\"PICS\":\"img/1.png\",\"TTID\":\"img/1.png\",\"TTPath\":\"img/1.png\",\"TPNMBER\":\"13900000000\","
                + "\"DIY\":\"120\",\"FriendID\":\"10001\",\"GC\":1,\"GP0\":{\"GID\":\"7\",\"GName\":\"Jazz\",\"GII\":\"\","
                + "\"GI\":\"\",\"CCID\":\"10001\"},\"BC\":0,\"PTC\":0,\"IC\":1,\"CIMAGE0\":{\"TIID\":\"img/3.png\",\"PATH\":\"img/3.png\"}}");
        // ProductBean's fields are reused. Title holds the name, price holds TUIS, color holds
        // TUR, weight holds TTPath, brand holds TSEX, category holds TPNMBER and description holds
        // FriendID.
        assertEquals("Amy", user.getTitle());
        assertEquals("Night owl", user.getPrice());
        assertEquals("1", user.getColor());
        assertEquals("img/1.png", user.getWeight());
        assertEquals("2", user.getBrand());
        assertEquals("13900000000", user.getCategory());
        assertEquals("10001", user.getDescription());
        // With GC and IC at 1, one group (GP0) and one image (CIMAGE0) are expected in the lists.
        assertEquals(1, user.getImages().size());
        assertEquals(1, user.getReviews().size());
        // a chat push: the sender and the text inside the contents object
        ChatMessage msg = SmokeFireUtils.parseMessage(app(), "{\"TAP\":\"1009\",\"State\":\"1\",\"Date\":\"2024-05-01 20:00:00\","
                + "\"SendUID\":\"10002\",\"SendUImg\":\"\",\"SendUName\":\"Bob\",\"TUM_ID\":\"55\","
                + "\"Content\":{\"MT\":\"6\",\"CT\":\"Hi Amy\",\"GID\":\"\",\"GN\":\"\",\"IPH\":\"\"}}");
        assertEquals("10002", msg.getSendUserId());
        assertEquals("Hi Amy", msg.getContent());
        assertEquals(6, msg.getMessageTypes());
        // TUM_ID is kept on the message; the next test but one sees it return as MSID in the read
        // acknowledgement.
        assertEquals("55", msg.getTumId());
    }

    @Test
    public void aScreenTakesOnlyItsRepliesAndNoneOnceDestroyed() {
        // setup runs the activity through create, start and resume, so its receivers are
        // registered before anything is broadcast.
        ActivityController<RegisterFirActivity> c = Robolectric.buildActivity(RegisterFirActivity.class).setup();
        RegisterFirActivity screen = c.get();
        app().sendBroadcast(new Intent("1023").putExtra("receive_json", "{\"TAP\":\"1023\",\"State\":\"0\",\"ER\":\"1\"}"));
        // Robolectric delivers broadcasts on the main looper, so it must be idled before checking
        // the effect.
        ShadowLooper.idleMainLooper();
        // A failed 1023 reply leaves the screen open.
        assertFalse(screen.isFinishing());
        app().sendBroadcast(new Intent("1025").putExtra("receive_json", "{\"TAP\":\"1025\",\"State\":\"0\",\"ER\":\"1\",\"ST\":\"2\"}"));
        ShadowLooper.idleMainLooper();
        // A 1025 reply with ER 1 and ST 2 shows the code-error hint.
        assertEquals(screen.getString(R.string.register_success_code_error_hint), ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent("1001").putExtra("receive_json", "{\"TAP\":\"1001\",\"State\":\"1\"}"));
        ShadowLooper.idleMainLooper();
        // A successful 1001 reply finishes the screen.
        assertTrue(screen.isFinishing());
        c.pause().stop().destroy();
        // Clearing the earlier toast means a null result below shows that the destroyed screen no
        // longer reacts to 1025.
        ShadowToast.reset();
        app().sendBroadcast(new Intent("1025").putExtra("receive_json", "{\"TAP\":\"1025\",\"State\":\"0\",\"ER\":\"1\",\"ST\":\"2\"}"));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void eachLineFromTheServerIsBroadcastUnderItsTypeAndChatsAreKept() throws Exception {
        SmokeFireApplication app = app();
        SmokeFireApplication.userAccount = "10001";
        List<Intent> got = new ArrayList<>();
        // Collects every matching broadcast in the order it arrives.
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        IntentFilter f = new IntentFilter("1057");
        f.addAction("1009");
        f.addAction("un_read_message_number");
        app.registerReceiver(r, f);
        // Only create is run. The lines added to the temp list afterwards are handled
        // asynchronously, hence the polling below.
        ServiceController<NetworkService> service = Robolectric.buildService(NetworkService.class).create();
        try {
            String version = "{\"TAP\":\"1057\",\"State\":\"1\",\"VER\":\"1.0\"}";
            String chat = "{\"TAP\":\"1009\",\"State\":\"1\",\"Date\":\"2024-05-01 20:00:00\",\"SendUID\":\"10002\","
                    + "\"SendUImg\":\"\",\"SendUName\":\"Bob\",\"TUM_ID\":\"56\",\"Content\":{\"MT\":\"6\",\"CT\":\"Hi\"}}";
            app.getTempList().add(version);
            app.getTempList().add(chat);
            // Waits for the chat. The version line was added first, so it is expected first in the
            // list.
            await("both lines handed on", () -> got.stream().anyMatch(i -> i.getAction().equals("1009")));
            assertEquals("1057", got.get(0).getAction());
            assertEquals(version, got.get(0).getStringExtra("receive_json"));
            // A chat push also triggers an unread-count broadcast.
            assertTrue(got.stream().anyMatch(i -> i.getAction().equals("un_read_message_number")));
            // Chats are stored per account; this reads what 10002 sent to 10001 (userAccount).
            List<?> kept = MessageDao.getInstance(app, "10001").getMessagesFromUser("10002", "0");
            assertEquals("Hi", ((ChatMessage) kept.get(0)).getContent());
            // the chat is acknowledged as read (TAP 10 with its id)
            JSONObject ack = json(app.getCachedList().get(0));
            assertEquals("10", ack.getString("TAP"));
            assertEquals("56", ack.getString("MSID"));
        } finally {
            // In finally, so a failed assertion still stops the service and drops the receiver
            // before the next test.
            service.destroy();
            app.unregisterReceiver(r);
        }
    }
}
