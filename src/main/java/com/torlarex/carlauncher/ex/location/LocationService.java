/*
 * Singleton that joins a GPS provider with a reverse-geocoding source. init() must run first. It
 * builds both sources, choosing the Tencent or remote region-code provider by preference and API
 * level, and schedules startSources(). GPS updates are converted to GCJ-02, posted and, when
 * accurate enough, reported to the socket connection or trip recorder. Area data is posted only
 * when the region code or street changes.
 */
package com.torlarex.carlauncher.ex.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.trip.TripRecorder;
import com.torlarex.carlauncher.view.popup.LogOverlayWin;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends ContextEx {

    private LocationSource gpsSource;
    private LocationSource reverseGeocodeSource;
    /**
     * Raw street from the last area update, compared on its own because AreaInfo may hold the
     * street with its number appended.
     */
    private String lastStreet;
    private LocationInfo lastLocation;
    private AreaInfo currentArea;
    /**
     * Last full address from the Tencent provider, attached to later locations; it stays null with
     * the remote provider.
     */
    private String lastAddress;

    private LocationService() {
    }

    public static LocationService getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        long t = System.currentTimeMillis();
        setContext(context);

        gpsSource = new GpsLocationProvider(context, (lat, lng, hasGps, bearing, speed, altitude, accuracy) -> {
            // The converter returns {lng, lat}, so a[1] is latitude and a[0] is longitude.
            double[] a = CoordinateConverter.wgs84ToGcj02(lng, lat);
            publishLocation(a[1], a[0], bearing, speed, altitude, accuracy);
            LogOverlayWin.getInstance().appendLog("ANDROID LOCATION" + Arrays.toString(a));
            // The remote provider has no position source of its own, so each GPS update is handed
            // to it for its next region-code request.
            if (reverseGeocodeSource instanceof RemoteAdCodeProvider) {
                ((RemoteAdCodeProvider) reverseGeocodeSource).setLocation(a[1], a[0]);
            }
        });
        Logger.log(this," SharedPreUtil.getBoolean(SDATA_USE_DUDU_LOCATION, SDATA_USE_DUDU_LOCATION_DEFAULT):"+ PrefUtils.getBoolean("SDATA_USE_DUDU_LOCATION", true));
        // Tencent is chosen only on API 21+ with the preference off; otherwise the remote provider
        // is used, which supplies no street.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&!PrefUtils.getBoolean("SDATA_USE_DUDU_LOCATION", true)) {
            reverseGeocodeSource = new TencentLocationProvider(context, (district, city, adCode, street, streetNum, address) -> {
                lastAddress = address;
                publishArea(district, city, adCode, street, streetNum);

            });
        } else {
            reverseGeocodeSource = new RemoteAdCodeProvider(context,(county, city,adCode)->{
                publishArea(county, city, adCode, null, null);
            });
        }
        //-------delay location
        if (PrefUtils.getBoolean("SDATA_LOCATION_DELAY_LOADED", false)) {
            // Waits for the stored delay plus one second, e.g. 5 gives 6000 ms; without the
            // preference the wait is 1000 ms.
            ThreadManager.getInstance().postDelayed(this::startSources, (PrefUtils.getInt("SDATA_LOCATION_DELAY_TIME", 5) + 1) * 1000);
        } else {
            ThreadManager.getInstance().postDelayed(this::startSources, 1000);
        }


        IntegrityCheck.checkIntegrity();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - t));
    }

    public void startSources() {
        if (gpsSource != null) {
            gpsSource.start();
        }
        if (reverseGeocodeSource != null) {
            reverseGeocodeSource.start();
        }
    }

    private void publishLocation(double latitude, double longitude, float bearing, int speed, double altitude, double accuracy) {
        lastLocation = new LocationInfo();
        lastLocation.latitude = latitude;
        lastLocation.longitude = longitude;
        lastLocation.bearing = bearing;
        lastLocation.speed = speed;
        lastLocation.altitude = altitude;
        lastLocation.accuracy = accuracy;
        lastLocation.address = lastAddress;
        EventBus.getDefault().post(lastLocation);
        // Locations with accuracy of 1000 or more are still posted but are neither reported nor
        // recorded.
        if (accuracy < 1000) {
            if (NioConnectionManager.getInstance().canAutoConnect()) {
                NioConnectionManager.getInstance().reportLocation(latitude, longitude, System.currentTimeMillis(), true);
            } else {
                TripRecorder.getInstance().recordPoint(latitude, longitude, true);
            }
        }
    }

    public AreaInfo getArea() {
        return currentArea;
    }

    private void publishArea(String district, String city, String adCode, String street, String streetNum) {
        // Posts on the first area, a new region code or a changed street. Example: same code with
        // street A then B posts, while same code with null then null skips.
        if (currentArea==null||StringUtils.objectNotEquals(currentArea.getAdCode(), adCode) ||!StringUtils.objectEquals(lastStreet,street)) {
            if(currentArea==null){
                currentArea=new AreaInfo();
            }
            currentArea.district = district;
            currentArea.adCode = adCode;
            currentArea.city = city;
            lastStreet = street;
            // An empty street keeps the previous street text, yet lastStreet still takes the empty
            // value.
            if(StringUtils.isNotEmpty(street)){
                if(StringUtils.isNotEmpty(streetNum)&& PrefUtils.getBoolean("SDATA_LOCATION_STREET_NUM",false)){
                    currentArea.street=street+" "+streetNum;
                }else{
                    currentArea.street=street;
                }
            }
            post(currentArea);
        }
    }

    /**
     * The holder defers creating the instance until getInstance() first runs; the JVM initialises
     * it once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static LocationService instance = new LocationService();
    }

}
