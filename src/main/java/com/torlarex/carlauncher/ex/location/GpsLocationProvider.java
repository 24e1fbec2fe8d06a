/*
 * Feeds Android GPS position updates, requested at 1-second intervals, to a callback after
 * filtering, rounding and smoothing the bearing. start() resets the skip-first flag and registers
 * a listener. Each update is time-stamped and then passed through handleLocation. Countdown ticks
 * from the event bus drive a staleness check that posts a GpsTimeoutEvent once more than 3 seconds
 * pass after the last update.
 */
package com.torlarex.carlauncher.ex.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GpsLocationProvider implements LocationSource {
    private final Context context;
    private final LocationCallback callback;
    private final LocationManager locationManager;
    /**
     * Set by start(), so the first usable update after each start is dropped.
     */
    private boolean firstFix = true;
    private long lastFixTime = 0;
    private boolean hasFix = false;
    /**
     * -1 means no bearing is stored yet. Otherwise it holds the last accepted heading, which is
     * reused while stopped or when the heading is near 0/360.
     */
    private float lastBearing = -1;

    public GpsLocationProvider(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This registration is what delivers countdown ticks to onEvent for the timeout check.
        EventBus.getDefault().register(this);
    }

    private void requestUpdates() {
        // Returns without requesting anything when fine permission, which the GPS provider needs,
        // is not granted, so start() then has no effect.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(true);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // Updates are requested only when the device has a GPS provider: minimum interval 1000 ms,
        // minimum distance 0 m.
        if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1000,
                    0,
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            hasFix = true;
                            lastFixTime = System.currentTimeMillis();
                            handleLocation(location);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                            Logger.log(GpsLocationProvider.this, "onStatusChanged:" + provider);

                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                            Logger.log(GpsLocationProvider.this, "onProviderEnabled:" + provider);

                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                            Logger.log(GpsLocationProvider.this, "onProviderDisabled:" + provider);

                        }
                    });
            lastFixTime=System.currentTimeMillis();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @SuppressLint("SetTextI18n")
    public void onEvent(CountdownTickEvent event) {
        // Fires once per loss: hasFix is cleared after posting and set again only by a new update.
        // Example: an update at 0 s with ticks at 2 s and 4 s posts one event at 4 s.
        if (hasFix) {
            if (System.currentTimeMillis() - lastFixTime > 3000) {
                EventBus.getDefault().post(new GpsTimeoutEvent());
                Logger.log(GpsLocationProvider.this, "MLEventLocationError~~~~");
                hasFix = false;
            }
        }
    }

    @Override
    public void start() {
        firstFix = true;
        requestUpdates();
    }

    private void handleLocation(Location location) {
        // Updates lacking speed or accuracy are ignored and do not use up the first-update skip.
        if (location == null || !location.hasSpeed() || !location.hasAccuracy()) {
            return;
        }
        if (firstFix) {
            firstFix = false;
            return;
        }
        // Rounds to 6 decimals by adding half a unit and truncating. Example: 116.4073968 becomes
        // 116407397.3, then 116407397, then 116.407397.
        double longitude = (((int) ((location.getLongitude() + 0.0000005) * 1000000)) / 1000000.0);
        double latitude = (((int) ((location.getLatitude() + 0.0000005) * 1000000)) / 1000000.0);
        float bearing;
        // Once a bearing is stored, a new one is taken only while moving and outside 0.2° of
        // north. Example: speed 0 or a bearing of 0.1 keeps the previous 87.0.
        if (lastBearing != -1) {
            if (location.getSpeed() > 0) {
                if (location.getBearing() > 0.2 && location.getBearing() < 359.8) {
                    bearing = location.getBearing();
                    lastBearing = location.getBearing();
                } else {
                    bearing = lastBearing;
                }
            } else {
                bearing = lastBearing;
            }

        } else {
            bearing = location.getBearing();
            lastBearing = location.getBearing();
        }
        // Android speed is in m/s. With the preference set, the value is kept as is; otherwise it
        // is converted to km/h, e.g. 10 m/s gives 36. The short cast drops the fraction.
        short speed = (PrefUtils.getBoolean("SDATA_SPEED_HANDLE_ONE", false)) ? (short) location.getSpeed() : (short) (location.getSpeed() * 3.6);
        // hasGps is always true here, and altitude is truncated to whole metres.
        callback.onLocation(latitude, longitude, true, bearing, speed, (int) location.getAltitude(), location.getAccuracy());
    }

    public interface LocationCallback {
        void onLocation(double latitude, double longitude, boolean hasGps, float bearing, short speed, double altitude, double accuracy);
    }
}
