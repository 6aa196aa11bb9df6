/*
 * Checks how ActivityFrontBackProcessor responds when the app is sent to the background and
 * brought back: whether it starts the launcher activity, and how that intent is marked. Before
 * each test LauncherActivity is registered in Robolectric's package manager with a MAIN/LAUNCHER
 * filter. awayFor pauses and stops the controller, sleeps, restarts and resumes it, and returns
 * the next activity the app started. The tests vary the app given to startApp, the time away, the
 * launcher component, and which activity is on top.
 */
package com.zh.pocket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.zh.pocket.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

public class ActivityFrontBackProcessorTest extends AdTestSupport {

    @Before
    public void appHasALauncherActivity() {
        addLauncher(new ComponentName(app, LauncherActivity.class));
    }

    private void addLauncher(ComponentName launcher) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Both the activity entry and the MAIN/LAUNCHER filter are added, so this component
        // answers a launcher query.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    /** Sends the app to the background, lets ms pass and brings it back; the activity it started, if any. */
    private Intent awayFor(long ms) throws InterruptedException {
        controller.pause().stop();
        Thread.sleep(ms);
        controller.restart().resume();
        // Robolectric gives null here when nothing was started, which is what the tests that
        // expect nothing assert.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aReturnPastTheIntervalStartsTheLauncherActivityMarkedToFront() throws InterruptedException {
        startApp("front_1s");
        // Stays away 1100 ms. The started intent must name LauncherActivity and pass toFront,
        // while a plain new Intent must not.
        Intent started = awayFor(1100);
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ActivityFrontBackProcessor.toFront(started));
        assertFalse(ActivityFrontBackProcessor.toFront(new Intent()));
    }

    @Test
    public void aReturnBeforeTheIntervalStartsNothing() throws InterruptedException {
        startApp("app1");
        assertNull(awayFor(0));
    }

    @Test
    public void aNegativeIntervalStartsNothing() throws InterruptedException {
        startApp("front_off");
        assertNull(awayFor(0));
    }

    @Test
    public void aLauncherClassThatCannotBeLoadedStartsNothing() throws InterruptedException {
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, LauncherActivity.class));
        // Swaps the registered launcher for a component named after a class this test expects
        // cannot be loaded. Nothing may start, even after 1100 ms away.
        addLauncher(new ComponentName(app.getPackageName(), "com.zh.pocket.utils.MissingActivity"));
        startApp("front_1s");
        assertNull(awayFor(1100));
    }

    @Test
    public void nothingStartsWhenTheLauncherIsOnTop() throws InterruptedException {
        startApp("front_1s");
        controller.pause().stop();
        // Puts a freshly set-up LauncherActivity in controller, so the activity awayFor brings
        // back is the launcher itself.
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertNull(awayFor(1100));
    }
}
