/*
 * Checks start-up as the launcher would do it. Robolectric must have made a SmokeFireApplication
 * that set appContext to itself, the launcher intent for the package must resolve first to
 * LogoActivity, and that screen must show its logo once set up.
 */
package com.brarovia.smokefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brarovia.smokefire.activity.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheLogoScreenThroughTheApplication() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmokeFireApplication);
        assertEquals(RuntimeEnvironment.getApplication(), SmokeFireApplication.appContext);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // get(0) needs at least one launcher activity in the package, and the first must be
        // LogoActivity.
        assertEquals(LogoActivity.class.getName(), found.get(0).activityInfo.name);
        // The screen is built with the same launcher intent that was resolved.
        Activity logo = Robolectric.buildActivity(LogoActivity.class, main).setup().get();
        assertTrue(logo.findViewById(R.id.logo_image).isShown());
    }
}
