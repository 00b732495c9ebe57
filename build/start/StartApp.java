/*
 * Boots the app under Robolectric and prints the screen it reaches. startServer runs once before
 * the test, so any server named by start.server is up before the Application is created. start()
 * then builds the launch intent, grants the manifest's permissions and opens the activity through
 * open(). It follows up to three hand-overs from finishing screens, then prints the view tree of
 * the final activity and of a showing dialog with print(). open() lets real time and the main
 * looper's clock run together for idle.ms milliseconds, so work done on other threads can land
 * before the tree is read.
 */
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/**
 * Starts an app under Robolectric as a device would: the Application from the manifest, then the
 * launcher activity, or the screen given as -Dscreen=<class, relative to the app package>
 * (as `am start` would), with the app's stand-in server up (-Dstart.server names a class whose
 * static startForApp() starts it on loopback and points the app at it). Prints what the screen
 * shows: the activity, and each visible view with its id, text and state.
 * Run: mvn -q -pl <app> test -Dtest=StartApp [-Dscreen=...] (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Before the Application is created, so that its onCreate already reaches the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        String server = System.getProperty("start.server", "");
        // With no start.server given, nothing is started; otherwise the named class must have a
        // public static no-argument startForApp, or reflection throws and the run fails before any
        // screen opens.
        if (!server.isEmpty()) Class.forName(server).getMethod("startForApp").invoke(null);
    }

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            // The package manager is asked for the activities answering MAIN with the LAUNCHER
            // category in this package; get(0) takes the first, and an app with none makes get(0)
            // throw.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        } else {
            // A leading dot is dropped and the package put in front, and the same happens to any
            // name that does not contain the package: with package a.b, ".ui.Home" and "ui.Home"
            // both become a.b.ui.Home, while "a.b.ui.Home" is kept as given.
            String name = screen.startsWith(".") || !screen.contains(pkg) ? pkg + "." + screen.replaceFirst("^\\.", "") : screen;
            intent = new Intent().setComponent(new ComponentName(pkg, name));
        }
        // the permissions the manifest asks for are granted, as `adb install -g` would
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none, so granting is skipped
        // then.
        if (asked != null) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = open(cls, intent);
        // a screen that hands over to another and closes (a splash) is followed, as a device would show it
        for (int hops = 0; hops < 3 && activity.isFinishing(); hops++) {
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            // A finishing screen that started nothing, or started an intent without a component,
            // is printed as the final screen.
            if (next == null || next.getComponent() == null) break;
            System.out.println("screen: " + activity.getClass().getName() + " (finishing), started next: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = open(nextCls, next);
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), 0, activity.getResources());
        // Only the latest dialog is looked at, and only while it still shows; its tree is printed
        // one level deeper than the activity's.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), 1, activity.getResources());
        }
    }

    private static Activity open(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the waiting below.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the app's timers and server replies run on real threads: let real time pass too
        for (long end = System.currentTimeMillis() + Long.getLong("idle.ms", 3000); System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    private static void print(View v, int depth, Resources res) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Only positive ids are printed; an id not found among the resources, such as one set in
        // code, falls back to its number.
        if (v.getId() > 0) {
            try { line.append(" #").append(res.getResourceEntryName(v.getId())); } catch (Resources.NotFoundException e) { line.append(" #").append(v.getId()); }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(((TextView) v).getText()).append('"');
        // The hint is printed whenever one is set, even beside text.
        if (v instanceof TextView && ((TextView) v).getHint() != null) line.append(" hint=\"").append(((TextView) v).getHint()).append('"');
        if (v instanceof Checkable) line.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (v.isClickable()) line.append(" (clickable)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, res);
        }
    }
}
