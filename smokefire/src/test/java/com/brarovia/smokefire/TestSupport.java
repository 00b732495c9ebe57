package com.brarovia.smokefire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.service.NetworkService;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.smokefire.SmokeFireServer;

/**
 * Shared test helpers: plays the system around the app (runs the main looper while the app's
 * socket threads work, creates the services the app starts and ends those it stops, opens the
 * screens it starts, hands back the results of pickers outside the app) and a second account's
 * connection (Peer).
 */
final class TestSupport {
    static final long WAIT_MS = 60000;
    static final String PASSWORD = "secret1";
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static ServiceController<NetworkService> network;
    private static int phoneSeq;

    private TestSupport() {
    }

    static SmokeFireApplication app() {
        return (SmokeFireApplication) RuntimeEnvironment.getApplication();
    }

    /** A phone number no account of this run has used. */
    static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phoneSeq) % 100000000L);
    }

    /**
     * Lets real time pass for the app's threads while the main looper runs, until done holds
     * (true) or WAIT_MS pass (false). A NetworkService that the app started or stopped meanwhile
     * is created or destroyed as Android would (SocketClient stops it before a new connection and
     * starts it again once connected).
     */
    static boolean until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent stopped = shadowOf(app()).getNextStoppedService();
            if (stopped != null && network != null && stopped.getComponent() != null
                    && stopped.getComponent().getClassName().equals(NetworkService.class.getName())) {
                network.destroy();
                network = null;
            }
            Intent started = shadowOf(app()).peekNextStartedService();
            if (started != null) {
                shadowOf(app()).getNextStartedService();
                if (started.getComponent() != null && started.getComponent().getClassName().equals(NetworkService.class.getName())
                        && network == null) {
                    network = Robolectric.buildService(NetworkService.class, started).create().startCommand(0, 1);
                }
            }
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    static void await(String what, BooleanSupplier done) {
        assertTrue("timed out waiting for: " + what, until(done));
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    static <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** Waits until the app starts a screen of this class, then opens it with the app's intent. */
    static <A extends Activity> A next(Class<A> cls) {
        return open(cls, started(cls));
    }

    static <V extends View> V view(Activity a, int id) {
        @SuppressWarnings("unchecked")
        V v = (V) a.findViewById(id);
        return v;
    }

    static void type(Activity a, int id, String text) {
        TextView v = view(a, id);
        v.setText(text);
    }

    static void click(Activity a, int id) {
        View v = view(a, id);
        assertTrue("click " + a.getResources().getResourceEntryName(id), v.performClick() || v instanceof android.widget.CompoundButton);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the app starts a screen of this class; returns the app's intent. */
    static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        await("start of " + cls.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether a visible text of the view tree (list rows included) contains the text. */
    static boolean shows(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.Adapter a = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) if (shows(a.getView(i, null, (ViewGroup) v), text)) return true;
            return false;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Logs in through the login screen on a fresh connection; returns the app's start of the main screen. */
    static Intent login(String phone) {
        connect();
        Activity login = open(com.brarovia.smokefire.activity.LoginActivity.class);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        return started(com.brarovia.smokefire.activity.MainActivity.class);
    }

    /** Sends a request through the app (send) and returns the app's broadcast of the reply (action). */
    static String ask(String action, Runnable send) {
        try (Replies replies = new Replies(action)) {
            send.run();
            return replies.get(action);
        }
    }

    /**
     * Catches the app's broadcasts of these reply types (the first of each) from now until closed,
     * so that several requests can go out together (the app sends one line a second) and their
     * replies be taken as they come.
     */
    static final class Replies implements AutoCloseable {
        private final Map<String, String> got = new java.util.HashMap<>();
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                if (!got.containsKey(i.getAction())) got.put(i.getAction(), i.getStringExtra("receive_json"));
            }
        };

        Replies(String... actions) {
            IntentFilter filter = new IntentFilter();
            for (String a : actions) filter.addAction(a);
            app().registerReceiver(receiver, filter);
        }

        String get(String action) {
            await("reply " + action, () -> got.containsKey(action));
            return got.get(action);
        }

        @Override
        public void close() {
            app().unregisterReceiver(receiver);
        }
    }

    /**
     * Waits until the app has stored a notice of this type (3 friend request, 5 group application,
     * ...) among the account's system or alert messages, and returns it.
     */
    static ChatMessage notice(String account, int type) {
        ChatMessage[] found = new ChatMessage[1];
        await("notice of type " + type, () -> {
            MessageDao dao = MessageDao.getInstance(app(), account);
            List<Object> kept = new ArrayList<>(dao.getSystemMessages());
            kept.addAll(dao.getAlertMessages());
            for (Object o : kept) if (((ChatMessage) o).getMessageTypes() == type) found[0] = (ChatMessage) o;
            return found[0] != null;
        });
        return found[0];
    }

    /** A new account (made over a second connection, then closed) logged in on the app. */
    static String appUser(String nick) throws Exception {
        String phone = newPhone();
        try (Peer p = new Peer()) {
            p.register(phone, nick, "1");
        }
        login(phone);
        return SmokeFireApplication.userAccount;
    }

    /** The app's connection, opened as LogoActivity opens it; its NetworkService follows in until(). */
    static void connect() {
        SocketClient.getInstance(app(), null).connect("203.0.113.1", 9528);
        await("connection", () -> network != null && SocketClient.getInstance(app(), null).isConnect());
    }

    /**
     * Ends what a test left running (its screens, the NetworkService threads, the socket) and
     * clears the app's process-wide singletons, which outlive the Application that Robolectric
     * makes anew for each test.
     */
    static void reset() throws Exception {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself or failed to open
            }
        }
        screens.clear();
        if (network != null) network.destroy();
        network = null;
        SocketClient.isRelogin = false;
        Field client = SocketClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        SocketClient c = (SocketClient) client.get(null);
        if (c != null) c.disconnect();
        client.set(null, null);
        for (String name : new String[]{"storage.SettingsStore", "storage.MessageDao", "storage.RemindDao",
                "storage.ShareLuckDao", "storage.TempGroupDao", "storage.RemarkDao", "storage.ExpressionDao"}) {
            Field f = Class.forName("com.brarovia.smokefire." + name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SmokeFireApplication.userAccount = "";
        SmokeFireApplication.loginToken = "";
        Thread.sleep(1200); // the stopped threads see it within their one-second turn
    }

    /** The identity screen that launching a party asks for first, its two photos and name filled in, not yet sent. */
    static Activity identityFilledIn(String name) throws Exception {
        open(com.brarovia.smokefire.activity.MainActivity.class);
        open(com.brarovia.smokefire.activity.LaunchPartyFirst.class);
        Activity identify = next(com.brarovia.smokefire.activity.GotoIndentifyActivity.class);
        click(identify, R.id.iv_shenfengzheng);
        pickPhoto(identify);
        click(identify, R.id.iv_shoushizhaopian);
        pickPhoto(identify);
        type(identify, R.id.et_remark, name);
        return identify;
    }

    /** Until closed, the image server is out of reach (nothing listens where the app points), as when the network fails. */
    static AutoCloseable imageServerDown() throws Exception {
        String port = System.getProperty("smokefire.httpPort");
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("smokefire.httpPort", String.valueOf(free.getLocalPort()));
        }
        return () -> System.setProperty("smokefire.httpPort", port);
    }

    /** Waits until the app shows this text as a toast. */
    static void told(int text) {
        String shown = app().getString(text);
        await("the failure shown", () -> shown.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** A step of a test that may throw. */
    interface Step {
        void run() throws Exception;
    }

    /** Takes the step (an upload) while the image server is out of reach, and waits until the app tells this failure. */
    static void toldWhileImageServerDown(int text, Step upload) throws Exception {
        try (AutoCloseable down = imageServerDown()) {
            upload.run();
            told(text);
        }
    }

    /** Fills the create-group form: a picture, the name and the description. */
    static void groupForm(com.brarovia.smokefire.activity.CreateGroupActivity create, String name, String about) throws Exception {
        click(create, R.id.create_grp_card_de_img);
        pickPhoto(create);
        type(create, R.id.create_grp_name_editxt, name);
        type(create, R.id.create_grp_desc_editxt, about);
    }

    /**
     * Picks a picture for a screen that just opened the app's photo screen for a result: opens
     * it, chooses the album, and hands its picker's answer (a small PNG file) and then its
     * result back, as Android would.
     */
    static void pickPhoto(Activity host) throws Exception {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity photo = open(com.brarovia.smokefire.activity.AddPhotoActivity.class, request);
        click(photo, R.id.tv_photo);
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture())));
        assertTrue("photo picked", photo.isFinishing());
        shadowOf(host).receiveResult(request, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
    }

    /** The picture a system picker hands back: a small PNG file. */
    static java.io.File picture() throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("pic", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, 0x3366cc);
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * A second account's connection. Its requests are built by the app's SmokeFireUtils senders
     * into its own request list (a second SmokeFireApplication) and written on its own socket;
     * the lines the server sends it are kept for the app's parsers.
     */
    static final class Peer implements AutoCloseable {
        final PeerApp app;
        final List<String> received = new CopyOnWriteArrayList<>();
        private final Socket socket;
        String account = "", phone = "";

        Peer() throws Exception {
            app = new PeerApp(RuntimeEnvironment.getApplication());
            socket = new Socket("127.0.0.1", SmokeFireServer.getSocketPort());
            Thread t = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) received.add(line);
                } catch (java.io.IOException ignored) {
                }
            }, "peer");
            t.setDaemon(true);
            t.start();
        }

        /** Writes what the senders queued. */
        void flush() throws java.io.IOException {
            OutputStream out = socket.getOutputStream();
            while (!app.getCachedList().isEmpty()) out.write((app.getCachedList().remove(0) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** Sends a request the app builds inline (as a map) through the app's encoder. */
        void send(Map<String, String> request) throws java.io.IOException {
            SmokeFireUtils.addCachedItem(app, SmokeFireUtils.mapToJsonString(request));
            flush();
        }

        /** Launches a party a day from tomorrow on, titled "theme 1", "theme 2"...; their ids. */
        List<String> launchDaily(String theme, int count) throws Exception {
            List<String> ids = new ArrayList<>();
            for (int d = 1; d <= count; d++) {
                String day = java.time.LocalDate.now().plusDays(d).toString();
                send(map("TAP", "2", "SPID", "", "SUT", theme + " " + d, "RK", "Come along", "ST", day + " 20:00",
                        "ET", day + " 23:30", "PC", "8", "WA", "1", "OB", "0", "STI", ""));
                ids.add(SmokeFireUtils.getPid(take("1002")));
            }
            return ids;
        }

        /** Waits for a line of this reply type, and takes it. */
        String take(String tap) {
            String[] got = new String[1];
            await("reply " + tap + " to the second account", () -> {
                for (String l : received) {
                    if (tap.equals(SmokeFireUtils.getTapCode(l))) {
                        received.remove(l);
                        got[0] = l;
                        return true;
                    }
                }
                return false;
            });
            return got[0];
        }

        /** Registers a new account (verification code, then register), not yet logged in. */
        Peer register(String phone, String nick, String sex) throws Exception {
            this.phone = phone;
            SmokeFireUtils.sendVerifyCode(app, phone, "", "1");
            flush();
            take("1025");
            SmokeFireUtils.sendVerifyCode(app, phone, SmokeFireServer.verificationCode(phone), "2");
            flush();
            take("1025");
            send(map("TAP", "24", "TPN", phone, "TPW", PASSWORD, "TNN", nick, "TSEX", sex, "AGE", "25",
                    "TBTD", SmokeFireUtils.getYearStartDate("25")));
            assertTrue(SmokeFireUtils.getState(take("1026")).equals("1"));
            return this;
        }

        /** Logs the registered account in on this connection. */
        Peer login() throws Exception {
            SmokeFireUtils.sendLoginRequest(app, "3", "", phone, PASSWORD);
            flush();
            account = SmokeFireUtils.parseLoginResult(take("1001")).getUserAccount();
            return this;
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A second SmokeFireApplication whose request list the Peer drains; the app's own stays in place. */
    static final class PeerApp extends SmokeFireApplication {
        PeerApp(Context base) {
            attachBaseContext(base);
            Context keep = appContext;
            onCreate();
            appContext = keep;
        }
    }

    static JSONObject json(String line) throws Exception {
        return new JSONObject(line);
    }
}
