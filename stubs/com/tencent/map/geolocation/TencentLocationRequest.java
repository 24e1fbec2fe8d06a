// Stands in for the Tencent location SDK's TencentLocationRequest (vendor SDK, not served): the
// interval and detail level of a request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10000;
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long lInterval) {
        interval = lInterval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int lLevel) {
        requestLevel = lLevel;
        return this;
    }
}
