package com.torlarex.carlauncher.ex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.torlarex.carlauncher.CarLauncherApplicationTest;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.repertory.db.DbManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// GPS fixes of a car that starts to move make a trip in the started app; ending it uploads the
// trip under the user's token and drops the stored row.
@RunWith(RobolectricTestRunner.class)
@Config(application = TripRecorderTest.TripApp.class)
public class TripRecorderTest {
    /** The app with CarLauncherApplicationTest's saved user and API stand-in, and trip upload allowed. */
    public static class TripApp extends CarLauncherApplicationTest.SavedUserApp {
        @Override
        public void onCreate() {
            PrefUtils.init(this);
            PrefUtils.putBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", true);
            shadowOf(this).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            super.onCreate();
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static long time;

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        time += 4000;
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1_000_000L);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8);
        l.setSpeed(10);
        return l;
    }

    @Test
    public void movingCarRecordsATripThatIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> LauncherAppController.getInstance().getUser() != null);
        // the start's delayed location start (1 s)
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix(39.90, 116.30)); // dropped as the first after start
        shadowOf(lm).simulateLocation(fix(39.91, 116.31)); // still standing: speed 36 not yet seen
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3100); // the recorder takes a fix every 3 s at most
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(fix(39.92, 116.32)); // moving: the trip opens
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DbManage.self().getSession().getTripEntityDao().count());

        TripRecorder.getInstance().endTrip(); // the trip dialog's stop button
        List<Map<String, String>> uploads = new ArrayList<>();
        idleUntil(() -> {
            synchronized (CarLauncherApplicationTest.server.reports) {
                for (Map<String, String> r : CarLauncherApplicationTest.server.reports)
                    if ("api/app/trip/tripUpload".equals(r.get("path")) && !uploads.contains(r))
                        uploads.add(r);
            }
            return !uploads.isEmpty() && DbManage.self().getSession().getTripEntityDao().count() == 0;
        });
        assertEquals(1, uploads.size());
        assertEquals("tok-9", uploads.get(0).get("token"));
        String[] points = uploads.get(0).get("content").split("\\|");
        assertEquals(2, points.length);
        assertTrue(points[0].startsWith("39.91") && points[0].split(":")[2].equals("0"));
        assertTrue(points[1].startsWith("39.92") && points[1].split(":")[2].equals("36"));
        assertEquals(0, DbManage.self().getSession().getTripEntityDao().count());
    }
}
