/*
 * Static helpers shared by the flow tests keep state across calls: open() records each screen
 * controller and startServices() records each service it creates, and reset() tears both down with
 * the session before the next test. Every wait goes through until(), which alternates running the
 * main looper, creating the services the app asked for and sleeping; await() turns a timeout into
 * a failed assertion that names the latest toast. Screen helpers find views and texts in the
 * window stack and tap them. Peer posts JSON straight to ApiClient.baseUrl() as a second user.
 */
package com.elnedex.yuebaobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.RedEnvelopePresenter;
import com.elnedex.yuebaobao.service.IMService;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.order.ChooseOrderTypeActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity;
import com.elnedex.yuebaobao.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.yuebaobao.YuebaobaoApiServer;

/**
 * Shared test helpers: plays the system around the app (runs the main looper while the app's
 * threads talk to the API stand-in, creates the services the app starts, opens the screens it
 * starts) and other users, who reach the API stand-in from their own "device" (Peer).
 */
final class TestSupport {
    /**
     * Budget of one until() call in real wall-clock milliseconds; a wait that runs out fails
     * through await().
     */
    static final long WAIT_MS = 30000;
    /**
     * Password every Peer registers with and that sign-in uses; register and login send it through
     * EncryptUtils.encrypt.
     */
    static final String PASSWORD = "secret12";
    /**
     * Controllers of screens opened through open(), kept so reset() can pause, stop and destroy
     * them in opening order.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Services created by startServices(), at most one per class, destroyed and cleared by
     * reset().
     */
    private static final List<Service> services = new ArrayList<>();
    /**
     * Counter added in newPhone() so two calls within the same microsecond still give different
     * numbers.
     */
    private static int phoneSeq;
    /**
     * Counter giving each verifyIdentity() call its own three-digit part of the identity number.
     */
    private static int identities;

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number no account of this run has used. */
    static String newPhone() {
        // Builds "13" plus nine zero-padded digits, 11 digits in all: the microsecond clock plus
        // the counter, taken mod 10^9. E.g. a clock value ending in 000000123 with the counter
        // reaching 4 gives "13000000127".
        return "13" + String.format("%09d", (System.nanoTime() / 1000 + ++phoneSeq) % 1000000000L);
    }

    /**
     * Lets real time pass for the app's threads while the main looper runs, until done holds (true)
     * or WAIT_MS pass (false). Services the app started meanwhile are created as Android would.
     */
    static boolean until(BooleanSupplier done) {
        // The deadline is wall-clock, so the app's background threads get real time to answer.
        for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; ) {
            // Runs main-looper tasks due within the next 50 ms of looper time, delivering
            // callbacks the app's threads posted.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Services are created before the check, so a condition that depends on one (the IM
            // sign-in) can turn true in the same pass.
            startServices();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as not done, which await() reports as a timeout.
                return false;
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return done.getAsBoolean();
    }

    static void await(String what, BooleanSupplier done) {
        // The latest toast goes into the failure message as a hint to what the app last showed.
        assertTrue("timed out waiting for: " + what + " (last toast: "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", until(done));
    }

    /** Creates and starts the app's own services that it asked to start (the IM one among them). */
    @SuppressWarnings("unchecked")
    private static void startServices() {
        // Drains the queue of service starts the app recorded; each start is consumed whether or
        // not a service is created for it.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                // Only explicit intents are handled, since the class comes from the component
                // name.
                Class<?> cls = Class.forName(i.getComponent().getClassName());
                boolean running = false;
                for (Service s : services) {
                    // Looks for an instance of exactly this class; subclasses do not count.
                    running |= s.getClass() == cls;
                }
                // Only these two services are brought up. Starts of any other class are dropped,
                // and a repeat start of a running one is not delivered as another onStartCommand.
                if (!running && (cls == IMService.class || cls == SystemConfigService.class)) {
                    // create() followed by startCommand with flags 0 and startId 1 mirrors the
                    // system's first start of a service.
                    services.add(Robolectric.buildService((Class<? extends Service>) cls, i).create().startCommand(0, 1).get());
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Permissions go in before setup(), so checks made in onCreate and onResume already see
        // them granted.
        grantPermissions();
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        // Lets work the screen posted during start-up run before the caller looks at it.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** The permissions the manifest asks for are granted, as `adb install -g` would. */
    private static void grantPermissions() {
        try {
            // Reads the permissions the manifest requests for the app's own package; a
            // NameNotFoundException becomes a test failure.
            String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app()).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** Waits until the app starts a screen of this class; returns the app's intent. */
    static Intent started(Class<? extends Activity> cls) {
        return started(cls.getName());
    }

    static Intent started(String className) {
        // A one-element array lets the lambda hand back the match, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        await("start of " + className, () -> {
            // Drains every activity start recorded so far. Starts of other classes are consumed
            // and lost to later calls, and when several match, the last one wins.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(className)) {
                    found[0] = i;
                }
            }
            // Stays false until a match shows, so await keeps running the looper and services
            // meanwhile.
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the app starts a screen of this class, then opens it with the app's intent. */
    static <A extends Activity> A next(Class<A> cls) {
        // The started screen is built with the app's own intent, so its extras reach onCreate as
        // they would on a device.
        return open(cls, started(cls));
    }

    /** Closes the screens the test opened and forgets the signed-in user (server data stays). */
    static void reset() {
        // Screens close in the order they were opened.
        for (ActivityController<?> c : screens) {
            try {
                // A screen that already finished throws here; the throw is skipped so the rest
                // still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that closed itself
            }
        }
        screens.clear();
        // a room kept open past its screens (the app's floating room) ends with the test's "process"
        try {
            // These two static presenters outlive their screens. They are ended here and nulled
            // below even if onDestroy threw.
            if (AppApplication.chatRoomAudiencePresenter != null) {
                AppApplication.chatRoomAudiencePresenter.onDestroy();
            }
            if (AppApplication.chatRoomLivePresenter != null) {
                AppApplication.chatRoomLivePresenter.onDestroy();
            }
        } catch (RuntimeException ignored) {
            // views already gone with their screens
        }
        AppApplication.chatRoomAudiencePresenter = null;
        AppApplication.chatRoomLivePresenter = null;
        // onDestroy is called directly on each service instance; nothing stops or unbinds it
        // through the app.
        for (Service s : services) {
            s.onDestroy();
        }
        services.clear();
        // Logs out only when a session token is present, so a test that never signed in makes no
        // logout call.
        if (UserSession.getToken() != null) {
            UserSession.logout();
        }
        // Runs work posted by the teardown before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity a, int id) {
        // Unchecked cast to the caller's view type; a wrong type fails at the caller's assignment
        // with ClassCastException.
        V v = (V) a.findViewById(id);
        // A missing id fails with its resource entry name rather than later as a null pointer.
        assertTrue("no view " + a.getResources().getResourceEntryName(id), v != null);
        return v;
    }

    /** The view of a fragment of this class on the screen. */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(FragmentActivity a, Class<? extends Fragment> fragment, int id) {
        // Returns a view of the first fragment of the class in the manager's list; that fragment's
        // view must already be created.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return (V) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no fragment " + fragment.getSimpleName());
    }

    static void type(View v, String text) {
        ((TextView) v).setText(text);
    }

    /** A tap (after the tap guard of the earlier one has lapsed). */
    static void click(View v) {
        // Idling first runs what earlier steps posted, so the view is checked in its current
        // state.
        ShadowLooper.idleMainLooper();
        assertTrue("tap on a view not shown", v.isShown());
        // performClick() is false when the view has no click listener, so a tap that reaches
        // nothing fails here.
        assertTrue("click", v.performClick());
        // Runs the work the click posted, so the caller sees its effect.
        ShadowLooper.idleMainLooper();
    }

    /** Whether a visible text of the view tree (the rows its lists laid out included) contains the text. */
    static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The top window: the last pop-up shown, else the screen. */
    static View top() {
        ShadowLooper.idleMainLooper();
        // Windows are listed in the order they were added, so the last one is the newest pop-up or
        // dialog.
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** The view with this id in the newest window that holds one (a pop-up among other windows), once one does. */
    static View popped(int id) {
        View[] found = new View[1];
        await("a window with view " + id, () -> {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            // Searches the newest window first and stops at the first one that holds the id.
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = windows.get(i).findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest window that shows this text, once one does (a pop-up with another window opened over it). */
    static View window(String text) {
        View[] found = new View[1];
        // Uses until() rather than await() so the failure message can list the windows present.
        boolean shown = until(() -> {
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) {
                // The search stops at the first window, newest first, whose visible tree contains
                // the text.
                found[0] = shows(windows.get(i), text) ? windows.get(i) : null;
            }
            return found[0] != null;
        });
        assertTrue("no window shows \"" + text + "\" among "
                + android.view.WindowManagerGlobal.getInstance().getWindowViews(), shown);
        return found[0];
    }

    /** A visible view of the tree that shows text, or null. */
    static View find(View v, String text) {
        // Anything not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so hidden text is
        // never matched.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches a substring on any TextView, buttons and edit fields included. The first match
        // in depth-first order wins: a parent before its children, children in index order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows text as a finger would: a list row by its list, else the nearest clickable view. */
    static void tap(View root, String text) {
        // Waits on find() so text loaded from the server has time to show.
        await("\"" + text + "\" shown", () -> find(root, text) != null);
        // Climbs from the matched view through its parents and stops at the root, whose parent is
        // not a View.
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // This is checked before the clickable test, so a list row goes to the list's
            // item-click listener with its position even when the row view is clickable.
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                // getPositionForView maps the row back to its adapter position; the item id comes
                // from the adapter at that position.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            // The first clickable view on the way up takes the tap, the matched text view itself
            // included.
            if (v.isClickable()) {
                click(v);
                return;
            }
        }
        throw new AssertionError("nothing to tap on \"" + text + "\"");
    }

    /** Taps the nearest clickable view around the text (a grid row that handles its own taps). */
    static void press(View root, String text) {
        await("\"" + text + "\" shown", () -> find(root, text) != null);
        View v = find(root, text);
        // Climbs to the first clickable view, starting with the match itself; unlike tap(), it
        // never routes through an AdapterView.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Writes an order on the order form, as the signed-in user: category 语音聊天, start now, the
     * duration of this label, the text if any; returns the app's intent of the waiting screen it starts.
     */
    static Intent writeOrder(String duration, String text) {
        // Follows the form in order, answering each chooser before the next is opened.
        WriteOrderActivity form = open(WriteOrderActivity.class);
        click(view(form, R.id.layout_category));
        // The category choice opens a separate screen; its intent is kept so the result can be
        // matched back to the form's request.
        Intent ask = started(ChooseOrderTypeActivity.class);
        ChooseOrderTypeActivity choose = open(ChooseOrderTypeActivity.class, ask);
        tap(choose.getWindow().getDecorView(), "语音聊天");
        // Delivers the chooser's result to the form as onActivityResult, matched to the request by
        // the started intent.
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        click(view(form, R.id.layout_start_time));
        // The start-time and duration choices open pop-ups over the form, so the taps go to the
        // top window.
        tap(top(), "现在");
        click(view(form, R.id.layout_duration));
        tap(top(), duration);
        if (text != null) {
            type(view(form, R.id.et_input), text);
        }
        click(view(form, R.id.layout_order_btn));
        // The order button starts the waiting screen; its intent is returned so the caller can
        // open it.
        return started(WriteOrderWaitingActivity.class);
    }

    /**
     * Grabs the system red envelope on its screen as the signed-in peer, until the result shows;
     * returns the peer's income before the grab.
     */
    static int grabRedEnvelope(GrabRedEnvelopeActivity grab, Peer me) {
        await("the system envelope", () -> shows(grab, "约宝宝"));
        // Income is read over the API before the grab so the caller can compare it afterwards.
        int before = me.call("wallet/meIncome").get("curIncome").getAsInt();
        // A disabled button means the round is still counting down.
        if (view(grab, R.id.btn_red_envelope_grab).isEnabled()) {
            click(view(grab, R.id.btn_red_envelope_grab));
        } else {
            // the first minutes of a round count down: the grab as the button makes it
            RedEnvelopePresenter presenter = new RedEnvelopePresenter();
            // A presenter of the test's own is attached to the screen, so grab() reports back to
            // it as the button's presenter would.
            presenter.attachView(grab);
            presenter.grab();
        }
        // Waits for the top window to show text containing "元", the grab's result.
        await("the grab result", () -> shows(top(), "元"));
        return before;
    }

    /** A small photo in the app's files, as a picker outside the app hands one over. */
    static java.io.File photo() throws java.io.IOException {
        // nanoTime in the name keeps files from repeated calls apart.
        java.io.File f = new java.io.File(app().getCacheDir(), "photo" + System.nanoTime() + ".png");
        // A 40x30 bitmap filled with one colour and written as PNG, which is lossless whatever the
        // quality argument.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.rgb(200, 80, 60));
        try (OutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the gallery picker that the screen started with one photo, as the picker hands it back. */
    static void pickPhoto(Activity screen) throws java.io.IOException {
        // Waits for the screen to start the picker and uses its intent to route the result back.
        Intent pick = started(me.nereo.multi_image_selector.MultiImageSelectorActivity.class);
        ArrayList<me.nereo.multi_image_selector.bean.Image> picked = new ArrayList<>();
        picked.add(new me.nereo.multi_image_selector.bean.Image(photo().getPath(), "photo.png", 0, 0));
        // The result list travels under "select_result" as Image entries holding the file path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    /**
     * Signs the app in as the peer, as the login screen does (session kept, IM signed in), with the
     * operators' settings loaded as the start screen has them loaded.
     */
    static void signIn(Peer p) {
        // The settings service is only queued here; the awaits below create it through until().
        app().startService(new Intent(app(), SystemConfigService.class));
        // Logs in synchronously on the test thread with the encrypted password, as the login
        // screen sends it.
        RespLogin login = ApiClient.login(p.phone, EncryptUtils.encrypt(PASSWORD)).toBlocking().first();
        // Kept in the peer so its own API calls carry the new session.
        p.token = login.token;
        UserSession.saveUser(login);
        // Waits until the IM side reports the peer's id as its signed-in account.
        await("IM sign-in of " + p.userId, () -> p.userId.equals(NimServer.get().clientAccount()));
        // Waits until the settings service has loaded package configs into the session.
        await("settings", () -> !UserSession.getPackageConfigs().isEmpty());
    }

    /** Another user with an account, acting from a device of their own straight on the API stand-in. */
    static final class Peer {
        /**
         * Initialised before the constructor body runs, so the first calls below already carry it.
         */
        final String phone = newPhone();
        final String userId;
        final String nickName;
        /**
         * Not final: signIn() replaces it with the token of the app's login.
         */
        String token;

        Peer(String nickName) {
            this.nickName = nickName;
            // userId and token are still null during this call and the register call.
            call("user/sendCode", "phone", phone, "smsCategory", "1");
            JsonObject u = call("user/register", "phone", phone, "code", YuebaobaoApiServer.lastSmsCode(phone),
                    "pwd", EncryptUtils.encrypt(PASSWORD));
            userId = u.get("userId").getAsString();
            token = u.get("token").getAsString();
            call("user/updateProfile", "nickName", nickName);
        }

        /** Passes the identity check with a well-formed identity number of its own. */
        void verifyIdentity() {
            // Fixed 14 digits plus the three-digit counter, so each call gets its own 17-digit
            // body.
            String id = String.format("11010519900101%03d", ++identities);
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            // Weighted sum of the 17 digits; its remainder mod 11 picks the check character from
            // the string. E.g. the first call's digits 11010519900101001 sum to 122, and 122 % 11
            // = 1 gives '0', so the id is 110105199001010010.
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * w[i];
            }
            call("user/idAuth", "name", "张三", "identityCode", id + "10X98765432".charAt(sum % 11));
        }

        /** A recharge (type: its payment path, amount in cents) paid for and confirmed, as the payment provider would confirm it. */
        void recharge(String type, int amount) {
            call("wallet/recharge/" + type, "rechargeMoney", amount);
            YuebaobaoApiServer.confirmPayment(YuebaobaoApiServer.lastRecharge(userId));
        }

        /**
         * Opens a chat room of its own, as a verified host, and is in it on its device (in the room and on
         * its audio channel); returns the room's id.
         */
        String openRoom(String roomName) {
            // The host verifies its identity before it applies for a room.
            verifyIdentity();
            call("room/apply", "roomName", roomName, "roomType", "1", "roomAnnouncement", "欢迎");
            // The new room's id is read back from the user's info, and the room is then set to
            // roomState "1".
            String roomId = call("user/info").get("roomId").getAsString();
            call("room/updateState", "roomId", roomId, "roomState", "1");
            EnterChatRoomData host = new EnterChatRoomData(roomId);
            host.setNick(nickName);
            // Enters the room on the IM server as this user and creates the audio room with the
            // same id, so the app finds the host in both.
            NimServer.get().enterChatRoom(userId, host);
            AVChatManager.getInstance().createRoom(roomId, null, null);
            return roomId;
        }

        /**
         * An order that guest makes to this servicer (create: its other order/create options), paid by
         * Alipay as the provider confirms it, and accepted; its id.
         */
        String acceptedOrderFrom(Peer guest, Object... create) {
            // Copies the caller's options and appends toUserId last, so the order goes to this
            // peer whatever create holds.
            List<Object> options = new ArrayList<>(java.util.Arrays.asList(create));
            options.addAll(java.util.Arrays.asList("toUserId", userId));
            String orderId = guest.call("order/create", options.toArray()).get("orderId").getAsString();
            guest.call("order/pay/aliDirect", "serviceOrderId", orderId, "driverId", "aliDirectService");
            YuebaobaoApiServer.confirmPayment(orderId);
            call("order/accept", "orderId", orderId);
            return orderId;
        }

        /** Calls the API as this user; the answer's data (a refusal fails the test). */
        JsonObject call(String path, Object... options) {
            JsonObject answer = send(path, options);
            // Status "0" counts as success; any other fails with the path and the server's msg.
            assertEquals(path + ": " + answer.get("msg"), "0", answer.get("status").getAsString());
            return answer.getAsJsonObject("data");
        }

        JsonObject send(String path, Object... options) {
            Map<String, Object> opts = new LinkedHashMap<>();
            // Options come as name-value pairs; a trailing unpaired element is ignored.
            for (int i = 0; i + 1 < options.length; i += 2) {
                opts.put((String) options[i], options[i + 1]);
            }
            Map<String, Object> common = new LinkedHashMap<>();
            common.put("token", token);
            common.put("userId", userId);
            // The body is {"common":{token,userId},"options":{...}}, with entries kept in
            // insertion order.
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("common", common);
            req.put("options", opts);
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.baseUrl() + path).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new Gson().toJson(req).getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // A status of 400 or above makes getInputStream throw; like any I/O failure, it
                // ends as an AssertionError naming the path.
                try (InputStream in = c.getInputStream()) {
                    in.transferTo(body);
                }
                return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new AssertionError(path, e);
            }
        }
    }
}
