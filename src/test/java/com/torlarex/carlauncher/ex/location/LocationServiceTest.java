package com.torlarex.carlauncher.ex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;


import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    public static class Fixes {
        final BlockingQueue<LocationInfo> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(LocationInfo info) {
            got.add(info);
        }
    }

    private static int count;

    private static Location fix(double lat, double lng, boolean withSpeed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // Fixes 2 s apart, past the provider's 1 s minimum interval.
        count++;
        l.setTime(count * 2000L);
        l.setElapsedRealtimeNanos(count * 2_000_000_000L);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8);
        if (withSpeed) {
            l.setSpeed(10);
        }
        return l;
    }

    // GPS provider -> GpsLocationProvider -> LocationService: the first usable fix after start is
    // dropped (a fix without speed neither counts nor publishes), the next one is published in
    // GCJ-02 with km/h.
    @Test
    public void gpsFixBecomesLocationEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fixes fixes = new Fixes();
        EventBus.getDefault().register(fixes);
        // the start's delayed source start (1 s) finds location granted
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix(39.9, 116.3, false));
        shadowOf(lm).simulateLocation(fix(39.9, 116.3, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fixes.got.poll(300, TimeUnit.MILLISECONDS));

        shadowOf(lm).simulateLocation(fix(39.9087254, 116.3974576, true));
        shadowOf(Looper.getMainLooper()).idle();
        LocationInfo info = fixes.got.poll(2, TimeUnit.SECONDS);
        double[] gcj = CoordinateConverter.wgs84ToGcj02(116.397458, 39.908725);
        assertEquals(gcj[1], info.getLatitude(), 1e-9);
        assertEquals(gcj[0], info.getLongitude(), 1e-9);
        assertEquals(36, info.getSpeed());
        EventBus.getDefault().unregister(fixes);
    }
}
