/*
 * Drives the first-launch flow with touch events dispatched to each screen's root view rather than
 * performClick, so each control's layout, size and position matter. Screens follow one another
 * through next(), which waits for the app to start each one and opens it with the app's intent.
 * frame() draws the window so the pager's slide advances. touch() checks the screen size and the
 * control's bounds before sending a down-up pair at the control's centre.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.fragment.user.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a 360x740 dp phone, the way in from the launcher by touch: the guide's skip, the sign-in
 * tab and button, then each of the main tabs. Each control touched is laid out with a size,
 * lies on the screen, and the touch at its centre does what the control is for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends FlowTest {
    @Test
    public void fromTheLauncherThroughTheGuideAndSignInAcrossTheTabs() {
        Peer me = new Peer("Walker");
        // a fresh install: no version saved, the start not run yet in this process
        PreferenceHelper2.getInstance(app()).putString("app_version", "");
        SplashActivity.initialized = true;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Opens the first activity the package manager resolves for the launcher intent, so the
        // manifest decides the entry screen.
        String first = app().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        launch.setComponent(new ComponentName(app(), first));
        open(SplashActivity.class, launch);

        GuidePageActivity guide = next(GuidePageActivity.class);
        // Uses findViewById without view()'s null check; a missing skip view fails inside touch().
        touch(guide, guide.findViewById(R.id.tv_skip));
        LoginAndRegisterActivity login = next(LoginAndRegisterActivity.class);

        ViewPager pages = view(login, R.id.pager);
        // Child 1 of the tab strip is the second tab, matched below by page index 1.
        touch(login, ((ViewGroup) view(login, R.id.layout_indicator_tab)).getChildAt(1));
        // the pager slides to the page as frames are drawn
        await("the sign-in page", () -> frame(login) && pages.getCurrentItem() == 1 && pages.getScrollX() == pages.getWidth());
        type(view(login, LoginFragment.class, R.id.et_phone), me.phone);
        type(view(login, LoginFragment.class, R.id.et_password), PASSWORD);
        // The login button is looked up inside LoginFragment's view.
        touch(login, view(login, LoginFragment.class, R.id.tv_login));
        MainActivity main = next(MainActivity.class);

        // Ends on the home tab; each tab counts as reached once its control reports selected.
        for (int tab : new int[] {R.id.tab_chat_room, R.id.tab_message, R.id.tab_mine, R.id.tab_home}) {
            View control = view(main, tab);
            touch(main, control);
            await("tab " + main.getResources().getResourceEntryName(tab) + " shown", control::isSelected);
        }
    }

    /** Draws a frame of the screen, as the device does while a pager slides; true. */
    private static boolean frame(Activity screen) {
        // Draws the whole decor view into a bitmap of the window's size; the drawing is what moves
        // the pager's scroll on. It returns true so it can lead a condition joined by &&.
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** A finger's tap at the centre of the control, after checking that it has a size and lies on the screen. */
    private static void touch(Activity screen, View control) {
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // The qualifier gives the size in dp, but these checks are in px, so they hold only when
        // one dp is one px.
        assertEquals("screen width", 360, root.getWidth());
        assertEquals("screen height", 740, root.getHeight());
        // A control without an id is named by its toString() in failure messages.
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : String.valueOf(control);
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " is 0 px: " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        int[] r = new int[2];
        int[] c = new int[2];
        root.getLocationOnScreen(r);
        control.getLocationOnScreen(c);
        // Position relative to the root view, the coordinate space of the events dispatched below.
        int left = c[0] - r[0];
        int top = c[1] - r[1];
        assertTrue(name + " off the screen at " + left + "," + top + " " + control.getWidth() + "x" + control.getHeight(),
                left >= 0 && top >= 0 && left + control.getWidth() <= root.getWidth() && top + control.getHeight() <= root.getHeight());
        // Centre of the control in root coordinates.
        float x = left + control.getWidth() / 2f;
        float y = top + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down at the same point, so the pair reads as a tap,
        // not a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // The events are recycled after dispatch; nothing keeps a reference to them.
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }
}
