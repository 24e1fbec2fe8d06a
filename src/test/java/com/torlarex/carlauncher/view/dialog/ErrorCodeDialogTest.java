package com.torlarex.carlauncher.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.obd.ErrorCodesEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// The dialog times itself with System.currentTimeMillis, which follows Robolectric's clock only in
// instrumented packages.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.torlarex.carlauncher.view.dialog")
public class ErrorCodeDialogTest {

    /**
     * The OBD reply's codes are listed one a line; the dialog stays through the ticks of its first
     * ten seconds and closes on the first tick after.
     */
    @Test
    public void listsCodesAndClosesAfterTenSeconds() throws Exception {
        DeviceTestSupport.setUpApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ErrorCodesEvent(new String[]{"P0101", "P0300"}).onActivityReady(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ErrorCodeDialog dialog = (ErrorCodeDialog) ShadowDialog.getLatestDialog();
        assertEquals("P0101\nP0300", dialog.tv_msg.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        EventBus.getDefault().post(new CountdownTickEvent());
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EventBus.getDefault().post(new CountdownTickEvent());
        assertFalse(dialog.isShowing());
    }
}
