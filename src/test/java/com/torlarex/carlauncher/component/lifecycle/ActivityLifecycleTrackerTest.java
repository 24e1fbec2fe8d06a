package com.torlarex.carlauncher.component.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.torlarex.carlauncher.activity.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void theResumedActivityIsCurrentUntilItPauses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            assertSame(first.get(), ActivityTracker.getCurrentActivity());
            assertTrue(ActivityTracker.isActivityAvailable());

            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            assertSame(second.get(), ActivityTracker.getCurrentActivity());

            // The first screen pausing after the second resumed must not clear the second.
            first.pause();
            assertSame(second.get(), ActivityTracker.getCurrentActivity());

            second.pause();
            assertNull(ActivityTracker.getCurrentActivity());
            assertFalse(ActivityTracker.isActivityAvailable());
        } finally {
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
    }
}
