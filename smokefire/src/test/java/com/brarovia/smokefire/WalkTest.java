/*
 * Drives the app's real screens in order under Robolectric, with every screen opened through show
 * and every control reached through tap, type or swipe. show records each controller in shown so
 * closeScreens can tear them down, even if an assertion fails midway. tap is the single touch
 * primitive: type builds on it, and only swipe sends its own drag. Each step relies on the
 * previous touch having started the next screen, which TestSupport.started hands back as an intent
 * for show to open.
 */
package com.brarovia.smokefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.brarovia.smokefire.activity.LeadActivity;
import com.brarovia.smokefire.activity.LoginActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.RegisterFirActivity;
import com.brarovia.smokefire.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app on a 360x740 dp phone from its launcher start by touches, as a user would: the
 * guide pages, registration's link to sign-in, sign-in, the main tabs and the settings row. Each
 * control is checked to have a size, to lie on the screen, and to be reached by a touch at its
 * centre (the next screen starts or its state changes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends FlowTest {
    /**
     * Every controller that show opened, in opening order, so closeScreens can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    /** A first start: no store or connection that an earlier test of this run left behind. */
    @Before
    public void firstStart() throws Exception {
        TestSupport.reset();
    }

    @After
    public void closeScreens() {
        // Screens close in the order they were opened; a failure on one is swallowed so the rest
        // still get torn down.
        for (ActivityController<?> c : shown) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
    }

    @Test
    public void walksFromTheLauncherThroughSignInToTheTabsByTouch() throws Exception {
        String phone = TestSupport.newPhone();
        // The account is registered by a separate peer, so the app under test only has to sign in;
        // try-with-resources closes that peer before the app starts.
        try (TestSupport.Peer p = new TestSupport.Peer()) {
            p.register(phone, "Walker", "1");
        }
        // Builds the intent the system launcher would send, limited to this package, then resolves
        // it to the first matching activity, so the walk starts from whatever the manifest marks
        // as the launcher; with no match, get(0) throws.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestSupport.app().getPackageName());
        launch.setClassName(TestSupport.app(), TestSupport.app().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        show(launch);

        Activity lead = show(TestSupport.started(LeadActivity.class));
        ViewPager pager = lead.findViewById(R.id.pager);
        // Starts at 1 because the pager opens on page 0 and each swipe must advance exactly one
        // page: with 3 pages, two swipes expect 1 and then 2.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            swipe(lead, pager);
            assertEquals("a swipe turns the guide page", page, pager.getCurrentItem());
        }
        tap(lead, R.id.btn_go);
        Activity register = show(TestSupport.started(RegisterFirActivity.class));
        tap(register, R.id.tv_login_hint);
        Activity login = show(TestSupport.started(LoginActivity.class));
        // Each field is touched before typing, so it must take focus as it would for a user.
        type(login, R.id.edt_password, TestSupport.PASSWORD);
        type(login, R.id.edt_phone, phone);
        tap(login, R.id.btn_login);

        Activity main = show(TestSupport.started(MainActivity.class));
        ViewPager tabs = main.findViewById(R.id.main_viewpager);
        // The tabs are not in page order: requests, message and settings expect pages 1, 2 and 3,
        // and contacts wraps to page 0 through (i + 1) % 4.
        int[] tabIds = {R.id.main_tab_requests, R.id.main_tab_message, R.id.main_tab_settings, R.id.main_tab_contacts};
        for (int i = 0; i < tabIds.length; i++) {
            tap(main, tabIds[i]);
            assertTrue("tab checked", ((Checkable) main.findViewById(tabIds[i])).isChecked());
            assertEquals("tab's page shown", (i + 1) % 4, tabs.getCurrentItem());
            View tip = main.findViewById(R.id.layout_tip);
            // The tip is optional; when it is shown it is dismissed by a touch before the next
            // tab, so it cannot cover the tab bar.
            if (tip != null && tip.isShown()) {
                tap(main, R.id.layout_tip);
                assertTrue("a touch closes the party tip", !tip.isShown());
            }
        }
        // The settings tab is touched again before its row; the walk ends by checking that
        // SettingActivity was started, without opening it.
        tap(main, R.id.main_tab_settings);
        tap(main, R.id.rl_profile_setting_row);
        TestSupport.started(SettingActivity.class);
    }

    /** Opens a screen the app started, shown in the phone's window, and lets its first messages run. */
    private Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, and visible attaches the window, so views get
        // laid out and have real sizes for tap.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        shown.add(c);
        TestSupport.until(() -> true);
        DisplayMetrics m = c.get().getResources().getDisplayMetrics();
        // Pixels are converted back to dp against the configured qualifiers: at density 3, 1080 /
        // 3 = 360.
        assertEquals("screen width", 360, Math.round(m.widthPixels / m.density));
        assertEquals("screen height", 740, Math.round(m.heightPixels / m.density));
        return c.get();
    }

    /** Touches a control at its centre after checking that it has a size and lies on the screen. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        String name = a.getResources().getResourceEntryName(id);
        // Checked before the size so a missing view fails with its resource name rather than a
        // NullPointerException.
        assertTrue(name + " is shown", v != null && v.isShown());
        assertTrue(name + " has a size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect box = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        // The whole box, in window pixels, must fit the screen; a control that is shown but partly
        // off screen fails here.
        assertTrue(name + " lies on the screen: " + box, new Rect(0, 0, m.widthPixels, m.heightPixels).contains(box));
        // The touch goes to the decor view, not the control, so normal hit testing decides which
        // view receives it; anything covering the control would take the touch instead.
        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, well below the long-press timeout, so
        // the pair counts as a click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        // Runs what the touch posted, such as the click itself and any screen it starts, before
        // the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Touches a field, which then takes the keyboard, and types into it. */
    private static void type(Activity a, int id, String text) {
        tap(a, id);
        // The focus check comes before typing, so a field that ignores touches fails here rather
        // than in TestSupport.type.
        assertTrue(a.getResources().getResourceEntryName(id) + " takes focus on a touch", a.findViewById(id).isFocused());
        TestSupport.type(a, id, text);
    }

    /** A finger drags from right to left across the pager; the frames drawn then let its page settle. */
    private static void swipe(Activity a, ViewPager pager) {
        View root = a.getWindow().getDecorView();
        // The drag runs along the vertical middle of the window.
        float y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Coordinates are raw pixels: ten moves of 25 px, 10 ms apart, carry the finger from 300
        // to 50, which is 250 px in about 100 ms, enough to count as a fling.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y, 0));
        // Drawing into an offscreen bitmap is what runs computeScroll, which moves the pager's
        // scroll on toward its target.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Stops once scrollX reaches currentItem times the width, or after 100 frames of 16 ms,
        // which is about 1.6 s.
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
        }
    }
}
