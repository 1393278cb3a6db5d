package com.prinevan.pdd_android;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every activity the manifest registers can be created: its layout inflates and its views bind.
 * A screen may still stop on something else it needs (extras, the server), which this test leaves
 * to the job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenInflatesAndBinds() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        List<String> broken = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class));
            try {
                screen.create();
            } catch (Throwable t) {
                if (isResourceOrBindingFault(t)) {
                    broken.add(activity.name + ": " + t);
                }
            }
            // ended at once, so that no timer or player it started posts into a later test
            try {
                screen.close();
            } catch (RuntimeException leftHalfCreated) {
                // a screen that stopped in onCreate has nothing running to end
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }

    private static boolean isResourceOrBindingFault(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof Resources.NotFoundException || c instanceof InflateException
                    || c instanceof ClassCastException
                    || (c instanceof IllegalStateException && String.valueOf(c.getMessage()).startsWith("Required view"))) {
                return true;
            }
        }
        return false;
    }
}
