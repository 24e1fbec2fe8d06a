/*
 * Gets district, city, region code, street and address from the Tencent location SDK and passes
 * them to a callback. start() runs requestLocation() on a worker thread, which re-registers the
 * listener on the main looper. Updates begin at 10-second intervals. The first valid region code
 * reissues the request once at 120 seconds. Repeated errors or a failed registration restart the
 * cycle after a delay.
 */
package com.torlarex.carlauncher.ex.location;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationManagerOptions;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class TencentLocationProvider implements LocationSource {

    private final Context context;
    private boolean requesting = false;
    private final TencentLocationListener listener;
    private TencentLocationManager locationManager;
    /**
     * Counts consecutive failed updates and is reset by any update without error.
     */
    private int failCount = 0;


    public TencentLocationProvider(Context context, AddressCallback callback) {
        this.context = context;
        String key = PrefUtils.getString("ZDATA_TX_LOCATION_KEY");
        // A stored key takes precedence when present.
        TencentLocationManagerOptions.setKey(StringUtils.isEmpty(key) ? "YOUR_TENCENT_LOCATION_KEY" : key);
        TencentLocationManager.setUserAgreePrivacy(true);
        listener = new TencentLocationListener() {

            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (tencentLocation == null || error != 0) {
                    failCount++;
                    // On the sixth consecutive failure, updates are removed, the counter restarts
                    // at zero, and start() runs again 5 seconds later.
                    if (failCount > 5) {
                        failCount = 0;
                        Logger.log(TencentLocationProvider.this, "stop location");
                        if (locationManager != null) {
                            locationManager.removeUpdates(listener);
                        }
                        ThreadManager.getInstance().schedule(() -> start(), 5000);
                    }
                    return;
                }
                failCount = 0;
                Logger.log(TencentLocationProvider.this, "tencentLocation.getadCode():" + tencentLocation);
                Logger.log(TencentLocationProvider.this, "tencentLocation.getadCode():" + tencentLocation.getadCode());
                boolean isSuccess = false;
                try {
                    // Valid only if the code parses as a positive integer. A non-numeric code
                    // throws, is caught and counts as invalid, with failCount already reset.
                    isSuccess = StringUtils.isNotEmpty(tencentLocation.getadCode()) && (Integer.parseInt(tencentLocation.getadCode()) > 0);
                } catch (Exception ignore) {

                }
                if (isSuccess) {
                    callback.onAddressChanged(tencentLocation.getDistrict(), tencentLocation.getCity(), tencentLocation.getadCode(), tencentLocation.getStreet(), tencentLocation.getStreetNo(), tencentLocation.getAddress());
                    // requesting flips only once, so only the first valid code switches to the
                    // slower interval; later codes just reach the callback.
                    if (!requesting) {
                        requesting = true;
                        requestLocation();
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
    }


    private void requestLocation() {
        // Without both permissions, nothing is registered and no retry is scheduled.
        if (!com.yanzhenjie.permission.AndPermission.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(context);
        } else {
            // Removing first leaves only the new request active for this listener.
            locationManager.removeUpdates(listener);
        }
        TencentLocationRequest request = TencentLocationRequest.create();
        // The interval is 10000 ms before the first valid code and 120000 ms after it.
        request.setInterval(requesting ? 120000 : 10000).setRequestLevel(4);
        int code = -1;
        try {
            code = locationManager.requestLocationUpdates(request, listener, Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log(LocationService.class, "TencentLocation res " + code);
        // Any nonzero result, including -1 left by an exception, retries start() after 3 seconds.
        if (code != 0) {
            ThreadManager.getInstance().schedule(this::start, 3000);
        }
    }

    @Override
    public void start() {
        ThreadManager.getInstance().execute(this::requestLocation);
    }

    public interface AddressCallback {
        void onAddressChanged(String district, String city, String adCode, String street, String streetNum, String address);
    }

}
