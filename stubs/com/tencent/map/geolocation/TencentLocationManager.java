// Stands in for the Tencent location SDK's TencentLocationManager (vendor SDK, not served). It
// holds one listener per request, as the SDK does; a run hands it results through deliver(),
// which reaches the listener on the looper it was registered with.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private TencentLocationListener listener;
    private Handler handler;
    private TencentLocationRequest request;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /**
     * 0 on success; 1 when the user has not agreed to the privacy terms, as the SDK refuses then.
     */
    public synchronized int requestLocationUpdates(TencentLocationRequest lRequest, TencentLocationListener lListener, Looper looper) {
        if (!userAgreePrivacy) {
            return 1;
        }
        request = lRequest;
        listener = lListener;
        handler = new Handler(looper);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener lListener) {
        if (listener == lListener) {
            listener = null;
            request = null;
        }
    }

    /**
     * Hands one result (or an error code, 0 meaning success) to the registered listener.
     */
    public synchronized void deliver(TencentLocation location, int error, String reason) {
        final TencentLocationListener lListener = listener;
        if (lListener != null) {
            handler.post(() -> lListener.onLocationChanged(location, error, reason));
        }
    }
}
