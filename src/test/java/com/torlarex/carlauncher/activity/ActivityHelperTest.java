package com.torlarex.carlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.obd.ErrorCodesEvent;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.view.dialog.ErrorCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// One test in its own class: the application starts the launcher (and its activity tracking) once
// per process, so only the first test of a class has an app with nothing in front.
@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    /** With no activity in front, OBD codes bring up the home screen and show on it once it resumes. */
    @Test
    public void codesWithNoActivityInFrontShowOnTheHomeScreen() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        ActivityTracker.runWithActivity(new ErrorCodesEvent(new String[]{"P0133"}));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(LauncherActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ErrorCodeDialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ErrorCodeDialog) shown = (ErrorCodeDialog) d;
        }
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertEquals("P0133", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
    }
}
