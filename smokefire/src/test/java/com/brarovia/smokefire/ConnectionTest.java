/*
 * Drives the app's connection through four cases: logging out, the same account logging in from a
 * Peer, the server dropping the app's socket, and a second connect racing a first one held at its
 * start. Tests that open the main screen take the ServiceThread start request Robolectric recorded
 * and build the service themselves through serviceThreadStarted. They keep its controller in a
 * field that the @After method destroys. The custom runner instruments ThreadMessageHandler and
 * routes its System.exit call to ExitInterceptor, which only writes the status to the EXIT system
 * property; tests read that property and it is cleared after each one.
 */
package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.activity.LoginActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.SettingActivity;
import com.brarovia.smokefire.service.ServiceThread;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.invoke.MethodType;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import stubs.smokefire.SmokeFireServer;

/**
 * The connection's life: logout from the settings, the same account
 * logging in elsewhere, a dropped connection coming back, a reconnect while the first connect
 * is starting. Run by {@link KeepsRunOnExit}, which
 * keeps ThreadMessageHandler's System.exit(0) from ending the test run.
 */
@RunWith(ConnectionTest.KeepsRunOnExit.class)
public class ConnectionTest extends FlowTest {
    /** The status System.exit was called with in ThreadMessageHandler (set by the runner). */
    static final String EXIT = "smokefire.test.exitStatus";
    /**
     * Controller of the ServiceThread a test built; null when none was built or when the test has
     * already destroyed it itself.
     */
    private ServiceController<ServiceThread> serviceThread;

    @After
    public void endServiceThread() throws Exception {
        // Tests that end the service themselves set the field to null, so it is destroyed at most
        // once. The property is cleared so that one test's exit status cannot satisfy the next
        // test's check.
        if (serviceThread != null) serviceThread.destroy();
        System.clearProperty(EXIT);
    }

    @Test
    public void logoutFromTheSettingsEndsAtLoginWithTheSessionCleared() throws Exception {
        String phone = newPhone();
        try (Peer p = new Peer()) {
            p.register(phone, "Lou", "1");
        }
        MainActivity main = open(MainActivity.class, login(phone));
        serviceThread = serviceThreadStarted();
        click(main, R.id.main_tab_settings);
        click(main, R.id.rl_profile_setting_row);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.btn_logout);
        // The logout button only opens a confirmation dialog; the confirm button in the latest
        // dialog is what logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // the app stops its ServiceThread (as Android would, the test ends it)
        Intent stop = shadowOf(app()).getNextStoppedService();
        // The stop intent is resolved through the package manager to check that it names
        // ServiceThread and no other service.
        assertEquals(ServiceThread.class.getName(),
                app().getPackageManager().resolveService(stop, 0).serviceInfo.name);
        serviceThread.destroy();
        // Cleared so that endServiceThread does not destroy the service a second time.
        serviceThread = null;
        Intent back = started(LoginActivity.class);
        assertEquals(12, back.getIntExtra("from_where", 0));
        // Both stored credentials must be emptied, and the shared SocketClient must be left
        // disconnected.
        assertEquals("", SettingsStore.getInstance(app()).getString2("login_phone", ""));
        assertEquals("", SettingsStore.getInstance(app()).getString2("login_pass", ""));
        assertFalse(SocketClient.getInstance(app(), null).isConnect());
    }

    @Test
    public void secondLoginElsewhereBringsTheFirstBackToLogin() throws Exception {
        // The account is registered by a Peer that is closed at once, so only the app holds a
        // session for it when the second login comes.
        String phone = newPhone();
        try (Peer p = new Peer()) {
            p.register(phone, "Max", "1");
        }
        open(MainActivity.class, login(phone));
        serviceThread = serviceThreadStarted();
        try (Peer elsewhere = new Peer()) {
            // The second Peer takes the same phone and logs in, which must push the app back to
            // its login screen.
            elsewhere.phone = phone;
            elsewhere.login();
            Intent back = started(LoginActivity.class);
            assertEquals("anotherOneLogin", back.getStringExtra("userDiaoXian"));
            // The intent must carry FLAG_ACTIVITY_NEW_TASK. The EXIT property shows that
            // ThreadMessageHandler called System.exit with status 0, which the runner recorded
            // instead of ending the run.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals("0", System.getProperty(EXIT));
            assertEquals("", SettingsStore.getInstance(app()).getString2("login_phone", ""));
            assertEquals("", SettingsStore.getInstance(app()).getString2("login_pass", ""));
        }
    }

    @Test
    public void droppedConnectionComesBackAndGetsTheMessageSentMeanwhile() throws Exception {
        // Bob stays logged in for the whole test and sends the message while the app is cut off.
        // Amy's account is registered by a short-lived Peer and then used by the app.
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            String phone = newPhone();
            try (Peer p = new Peer()) {
                p.register(phone, "Amy", "2");
            }
            open(MainActivity.class, login(phone));
            serviceThread = serviceThreadStarted();
            String me = SmokeFireApplication.userAccount;
            // The old socket is kept so the reconnection can be told apart from it by identity.
            Socket first = SocketClient.getInstance(app(), null).getSocket();
            // The connection is dropped on the server side, so Bob's send that follows reaches the
            // server while the app has no connection.
            SmokeFireServer.drop(me);
            SmokeFireUtils.sendMessage(bob.app, me, SmokeFireUtils.buildMessageJson("6", "Still there?", "", "", "", "", "", ""));
            bob.flush();
            assertEquals("1", SmokeFireUtils.getState(bob.take("1008")));
            // Waits for a socket that is not the first and is also connected; a null socket, the
            // old one, or one not yet connected keeps the wait going.
            await("a new connection", () -> {
                Socket now = SocketClient.getInstance(app(), null).getSocket();
                return now != null && now != first && SocketClient.getInstance(app(), null).isConnect();
            });
            // Only once the message is stored in MessageDao is the chat screen opened, and the
            // chat then has to show it.
            await("the message kept", () -> !MessageDao.getInstance(app(), me).getMessagesFromUser(bob.account, "0").isEmpty());
            FriendsChatActivity chat = open(FriendsChatActivity.class,
                    new Intent(app(), FriendsChatActivity.class).putExtra("friend_id", bob.account));
            await("the message in the chat", () -> shows(chat, "Still there?"));
        }
    }

    @Test
    public void reconnectWhileTheFirstConnectIsStartingKeepsTheNewConnection() throws Exception {
        // Both connects below run on this one SocketClient instance.
        SocketClient client = SocketClient.getInstance(app(), null);
        // the first connect's thread is held at its start (a slow device) until the reconnect has connected
        CountDownLatch reconnected = new CountDownLatch(1);
        AtomicReference<Thread> first = new AtomicReference<>();
        // ShadowLog.stream receives the app's log lines, so replacing it lets the test catch the
        // moment a connect thread logs its start. Every other line is discarded into the null
        // stream.
        PrintStream log = ShadowLog.stream;
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                // compareAndSet lets only the first thread that logs "Conn :start" be recorded and
                // held; the reconnect's thread finds the reference already set and passes. The
                // wait ignores interrupts, so the held thread stays at its start until the latch
                // opens.
                if (line.contains("Conn :start") && first.compareAndSet(null, Thread.currentThread())) {
                    com.google.common.util.concurrent.Uninterruptibles.awaitUninterruptibly(reconnected);
                }
            }
        };
        try {
            client.connect("203.0.113.1", 9528);
            // The reconnect is issued only once the first connect's thread is parked inside
            // println.
            await("the first connect started", () -> first.get() != null);
            client.connect("203.0.113.1", 9528);
            await("the new connection", client::isConnect);
        } finally {
            // The finally block opens the latch and restores the log stream even when an await
            // fails, so the held thread is never left blocked and later tests log normally again.
            reconnected.countDown();
            ShadowLog.stream = log;
        }
        // The reconnect's socket is read before the first thread resumes. join lets that thread
        // finish its connect, bounded by WAIT_MS, and the same socket object must still be the
        // client's afterwards.
        Socket connected = client.getSocket();
        first.get().join(WAIT_MS);
        assertSame("the first connect's thread took the place of the reconnect's connection", connected, client.getSocket());
        assertTrue(client.isConnect());
    }

    /** Creates the ServiceThread that the main screen just started, as Android would. */
    private static ServiceController<ServiceThread> serviceThreadStarted() {
        // Takes the oldest start request recorded for the app and checks that it names
        // ServiceThread. It then builds the service with that intent; startCommand(0, 1) passes no
        // flags and start id 1.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(ServiceThread.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(ServiceThread.class, start).create().startCommand(0, 1);
    }

    /**
     * Robolectric's runner, with ThreadMessageHandler's call of System.exit intercepted: the call
     * records its status (system property EXIT) and returns, so that the handler goes on and the
     * test run goes on. Robolectric intercepts calls only in classes it instruments, so that one
     * class is instrumented too.
     */
    public static final class KeepsRunOnExit extends RobolectricTestRunner {
        public KeepsRunOnExit(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Robolectric's own interceptors are kept, and ExitInterceptor is added after them.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Copies Robolectric's configuration for the test method and adds the one class whose
            // System.exit call must be caught.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass("com.brarovia.smokefire.service.ThreadMessageHandler").build();
        }
    }

    /**
     * The MethodRef given to Interceptor names System.exit as the call to catch. Both ways of
     * answering that call, handle and getMethodHandle, end in exit(int), so the status is recorded
     * whichever one Robolectric uses.
     */
    public static final class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        /**
         * Records the status instead of exiting; when exit is called more than once, the last call
         * wins.
         */
        public static void exit(int status) {
            System.setProperty(EXIT, String.valueOf(status));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            // params[0] is the int passed to System.exit, boxed as an Integer; null is returned
            // because exit is void.
            return (theClass, value, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // Looks up exit(int) with a void(int) type, matching the signature of System.exit.
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", MethodType.methodType(void.class, int.class));
        }
    }
}
