package com.torlarex.carlauncher.view.activity.set.setComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.compensation.SpeedCompensation;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SLocationViewTest {

    // A switch whose change needs a restart stores the value at once and then asks whether to
    // restart now; the own-key row follows the switch.
    @Test
    public void duduLocationSwitchSavesThenAsksForRestart() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getCurrentPage() instanceof SLocationView);
        boolean before = PrefUtils.get("SDATA_USE_DUDU_LOCATION", true);

        a.findViewById(R.id.sv_location_dudu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, PrefUtils.get("SDATA_USE_DUDU_LOCATION", true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before ? View.VISIBLE : View.GONE, a.findViewById(R.id.sv_location_key).getVisibility());
        assertFalse(a.isFinishing());
    }

    public static class Speeds {
        final BlockingQueue<Integer> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(SpeedEvent e) {
            got.add(e.getSpeed());
        }
    }

    private static Location fix(int n) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setTime(n * 2000L);
        l.setElapsedRealtimeNanos(n * 2_000_000_000L);
        l.setLatitude(39.9);
        l.setLongitude(116.3);
        l.setAccuracy(8);
        l.setSpeed(27.8f); // 100 km/h
        return l;
    }

    // The correction picked on the page raises the GPS speed the screens and the HUD receive.
    @Test
    public void savedSpeedCorrectionRaisesTheGpsSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SetActivity a = SetPageTestSupport.startSettings();
        a.findViewById(R.id.sg_menu_4).performClick();
        a.findViewById(R.id.sv_speed_jiuzheng).performClick();
        SetPageTestSupport.<SpeedCompensation>pick(c -> c.getValue() == 10);
        Speeds speeds = new Speeds();
        EventBus.getDefault().register(speeds);
        // the start's delayed source start (1 s) finds location granted; its first fix is dropped
        DeviceTestSupport.settle(1300);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix(1));
        shadowOf(lm).simulateLocation(fix(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(110), speeds.got.poll(2, TimeUnit.SECONDS));
        EventBus.getDefault().unregister(speeds);
    }
}
