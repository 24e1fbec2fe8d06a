/*
 * Looks up the region code, county and city for the latest GPS position through an HTTP service,
 * throttled by distance moved. LocationService pushes positions in via setLocation(). Each
 * AdCodeRequestEvent then checks whether enough time has passed to call requestAdCode(), which
 * sends the encrypted position from a worker thread. New results are saved to preferences and
 * reported through the callback. The first event only restores the saved result.
 */
package com.torlarex.carlauncher.ex.location;

import android.content.Context;
import android.util.Base64;

import com.torlarex.carlauncher.common.EventBusHelper;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AesCipher;
import com.torlarex.carlauncher.common.util.DistanceUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;

import lib.net.core.api.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteAdCodeProvider implements LocationSource {

    private final AdCodeCallback callback;
    private String adCode;
    private String county;
    private String city;
    private boolean ready = false;
    /**
     * -1000 marks that no position has arrived yet; the same holds for the last-requested position
     * below.
     */
    private double latitude = -1000;
    private double longitude = -1000;
    private long lastRequestTime = 0;
    /**
     * Position sent with the last request; the throttle measures distance from it.
     */
    private double lastLatitude = -1000;
    private double lastLongitude = -1000;
    /**
     * Stays false until the first successful lookup; until then requests repeat every 10 seconds
     * regardless of distance.
     */
    private boolean hasAdCode = false;
    private boolean historyLoaded = false;
    /**
     * If construction fails, creation is retried in requestAdCode. While it stays null, no request
     * is sent.
     */
    private AesCipher encryptor;

    public RemoteAdCodeProvider(Context context, AdCodeCallback callback) {
        this.callback = callback;
        try {
            encryptor = new AesCipher(new String(Base64.decode("eW1ZUndoRTVhR01tT3RzeA==".getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusHelper.register(this);
        Logger.log(this,"load");
    }


    private void requestAdCode() {
        ThreadManager.getInstance().execute(() -> {
            // Runs on the worker thread and returns quietly until a position exists.
            if (latitude == -1000 || longitude == -1000) {
                return;
            }
            if (encryptor == null) {
                try {
                    encryptor = new AesCipher(new String(Base64.decode("eW1ZUndoRTVhR01tT3RzeA==".getBytes(), Base64.DEFAULT)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (encryptor != null) {
                Logger.log(this,"!!!!!!!!!!requestAdInfo  " + lastLongitude + "," + lastLatitude);
                try {
                    Map<String, Object> map = new HashMap<>();
                    // Sends the last-requested position, which onEvent sets just before calling
                    // here, as encrypted "lng,lat" text.
                    map.put("checkStr", encryptor.encrypt(lastLongitude + "," + lastLatitude));
                    // The previous code is sent only once county and city are also known.
                    if (StringUtils.isNotEmpty(county)&&StringUtils.isNotEmpty(city)) {
                        map.put("adCode", adCode);
                    }
                    HttpHelper.request("https://gis.launcher-service.example/api/adCode/gps2AdCodeSimple", map,
                            AdCodeResponse.class, false, true,
                            (code, message, response) -> {
                                Logger.log(this,"!!!!!!!!!!res  " + code + "," + GsonUtils.getGson().toJson(response));
                                if (code == 0 && response != null && StringUtils.isNotEmpty(response.getAdCode())) {
                                    hasAdCode = true;
                                    // Applies a result when the code differs or any stored field
                                    // is empty, so an unchanged code still fills a missing county
                                    // or city. An identical result does nothing.
                                    if (StringUtils.objectNotEquals(adCode, response.getAdCode()) ||StringUtils.isEmpty(adCode)||StringUtils.isEmpty(county)||StringUtils.isEmpty(city)) {
                                        adCode = response.getAdCode();

                                        county = response.getCounty();
                                        city = response.getCity();
                                        // Saved so that the first event after the next launch can
                                        // restore them before any request.
                                        PrefUtils.putString("ZDATA_LAST_ADCODE", adCode);
                                        PrefUtils.putString("ZDATA_LAST_COUNTY",county);
                                        PrefUtils.putString("ZDATA_LAST_CITY",city);
                                        callback.onAdCodeChanged(county, city,adCode);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void start() {
        // Only marks the provider ready; requests begin on later AdCodeRequestEvents.
        ready = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // The first event restores the saved values, reports them if all three are non-empty, and
        // returns without the timing check.
        if(!historyLoaded){
            historyLoaded = true;
            adCode = PrefUtils.getString("ZDATA_LAST_ADCODE");
            county = PrefUtils.getString("ZDATA_LAST_COUNTY");
            city = PrefUtils.getString("ZDATA_LAST_CITY");
            if (StringUtils.isNotEmpty(adCode)&&StringUtils.isNotEmpty(county)&&StringUtils.isNotEmpty(city)) {
                callback.onAdCodeChanged(county, city,adCode);
            }
            Logger.log(this,"load old");

            return;
        }
        if (ready && latitude != -1000 && longitude != -1000) {
            int distance = (int) DistanceUtils.calculateDistance(longitude, latitude, lastLongitude, lastLatitude);
            // Wait once a code is known, by distance from the last request: over 5000 waits 2 min,
            // over 1000 waits 5 min, over 200 waits 15 min, over 50 waits 1 h, otherwise 24 h.
            // Before any code the wait is 10 s. Example: 1500 gives 300000 ms.
            int time = 10000;
            if (lastLatitude != -1000 && lastLongitude != -1000) {
                if (distance > 5000) {
                    time = hasAdCode ? 120000 : 10000;
                } else if (distance > 1000) {
                    time = hasAdCode ? 300000 : 10000;
                } else if (distance > 200) {
                    time = hasAdCode ? 900000 : 10000;
                } else if (distance > 50) {
                    time = hasAdCode ? 3600000 : 10000;
                } else {
                    time = hasAdCode ? 86400000 : 10000;
                }
            } else {
                time = hasAdCode ? 86400000 : 10000;
            }
            Logger.log(this,"ACME LOCATION GO  " + time + "  " + distance);
            // Position and time are recorded before the reply arrives, so a failed request still
            // starts a new wait.
            if (latitude != -1000 && longitude != -1000 && System.currentTimeMillis() - lastRequestTime > time) {
                lastRequestTime = System.currentTimeMillis();
                lastLatitude = latitude;
                lastLongitude = longitude;
                Logger.log(this,"ACME LOCATION GO1");
                requestAdCode();
            }

        }
        Logger.log(this,"ACME LOCATION  TIME " + lastLongitude + "," + lastLatitude+","+longitude+","+latitude);
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public interface AdCodeCallback {
        void onAdCodeChanged(String district, String city, String adCode);
    }
}
