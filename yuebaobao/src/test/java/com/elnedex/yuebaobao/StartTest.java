/*
 * Checks the launch path under Robolectric: the runtime's application is the app's own
 * AppApplication class, and the package's launcher entry resolves first to SplashActivity. That
 * screen, built with the launcher intent and brought through its start-up calls, must show its
 * splash image.
 */
package com.elnedex.yuebaobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheSplashScreenThroughTheApplication() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package, and found.get(0) is its first match; an empty
        // result ends the test with an index error, not an assertion message.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        assertTrue(splash.findViewById(R.id.iv_splash).isShown());
    }
}
